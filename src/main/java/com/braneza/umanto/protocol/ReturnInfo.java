/*
 * Parses one return or exchange record from a response that wraps a status object and a data
 * object, storing every data key in a private string field. Callers read it through getters, and
 * many of these are aliases: several pairs or triples of getters return the same field under
 * different names. status is the only public field and holds a parsed STATUS object.
 */
package com.braneza.umanto.protocol;

import org.json.JSONObject;

public class ReturnInfo {

	private String recId;
	private String orderId;
	private String goodsId;
	private String goodsName;
	private String goodsSn;
	private String productId;
	private String goodsNumber;
	private String marketPrice;
	private String goodsPrice;
	private String goodsAttr;
	private String sendNumber;
	private String isReal;
	private String extensionCode;
	private String parentId;
	private String isGift;
	private String goodsAttrId;
	private String refundReason;
	private String refundDesc;
	private String refundPic1;
	private String refundPic2;
	private String refundPic3;
	private String refundAddTime;
	private String refundConfirmTime;
	private String refundConfirmDesc;
	private String refundStatus;

	private String deliveryWay;
	private String deliveryNum;
	private String returnNum;
	private String exchangeDeliveryWay;
	private String exchangeDeliveryNum;
	private String goodsImg;
	
	private String returnMoney;

	private String orderSn;
	private String payment;
	private String contact;
	private String returnSn;
	private String types;
	private String exchangeNote;
	private String returnNote;
	
	public String getReturnMoney() {
		return returnMoney;
	}

	/**
	 * Parsed status block of the response. It is distinct from getStatus, which returns
	 * refundStatus.
	 */
	public STATUS status;

	/**
	 * Builds a new STATUS from the status key before touching data, so status is replaced even if
	 * reading data fails afterwards. A null argument leaves every field unchanged.
	 */
	public void fromJson(JSONObject jsonObject) {
		if (jsonObject != null) {
			STATUS stat = new STATUS();
			stat.fromJson(jsonObject.optJSONObject("status"));
			status = stat;

			// The response must carry a data object, since its keys are read directly; a missing
			// key inside it gives an empty string from optString.
			JSONObject data = jsonObject.optJSONObject("data");
			recId = data.optString("rec_id");
			orderId = data.optString("order_id");
			goodsId = data.optString("goods_id");
			goodsName = data.optString("goods_name");
			goodsSn = data.optString("goods_sn");
			productId = data.optString("product_id");
			goodsNumber = data.optString("goods_number");
			marketPrice = data.optString("market_price");
			goodsPrice = data.optString("goods_price");
			goodsAttr = data.optString("goods_attr");
			sendNumber = data.optString("send_number");
			isReal = data.optString("is_real");
			extensionCode = data.optString("extension_code");
			parentId = data.optString("parent_id");
			isGift = data.optString("is_gift");
			goodsAttrId = data.optString("goods_attr_id");
			refundReason = data.optString("refund_reason");
			refundDesc = data.optString("refund_desc");
			refundPic1 = data.optString("refund_pic1");
			refundPic2 = data.optString("refund_pic2");
			refundPic3 = data.optString("refund_pic3");
			refundAddTime = data.optString("refund_add_time");
			refundConfirmTime = data.optString("refund_confirm_time");
			refundConfirmDesc = data.optString("refund_confirm_desc");
			refundStatus = data.optString("refund_status");

			deliveryWay = data.optString("delivery_way");
			deliveryNum = data.optString("delivery_num");
			returnNum = data.optString("return_num");
			exchangeDeliveryNum = data.optString("exchange_delivery_num");
			exchangeDeliveryWay = data.optString("exchange_delivery_way");
			goodsImg = data.optString("goods_img");
			returnMoney = data.optString("return_money");
			orderSn = data.optString("order_sn");
			payment = data.optString("payment");
			contact = data.optString("contact");
			returnSn = data.optString("return_sn");
			types = data.optString("types");
			exchangeNote = data.optString("exchange_note");
			returnNote = data.optString("return_note");

		}

	}

	public String getGoodsName() {
		return goodsName;
	}

	public String getGoodsPrice() {
		return goodsPrice;
	}

	public String getGoodsAttr() {
		return goodsAttr;
	}

	public String getRefundReason() {
		return refundReason;
	}

	public String getRefundDesc() {
		return refundDesc;
	}

	public String getRefundPic1() {
		return refundPic1;
	}

	public String getRefundPic2() {
		return refundPic2;
	}

	public String getRefundPic3() {
		return refundPic3;
	}

	public String getRefundAddTime() {
		return refundAddTime;
	}

	public String getRefundConfirmTime() {
		return refundConfirmTime;
	}

	public String getRefundStatus() {
		return refundStatus;
	}

	public String getDeliveryWay() {
		return deliveryWay;
	}

	public String getDeliveryNum() {
		return deliveryNum;
	}

	public String getReturnNum() {
		return returnNum;
	}

	public String getExchangeDeliveryWay() {
		return exchangeDeliveryWay;
	}

	public String getExchangeDeliveryNum() {
		return exchangeDeliveryNum;
	}

	public String getGoodsImg() {
		return goodsImg;
	}

	/**
	 * getOrderNo and getOrderSn both return orderSn.
	 */
	public String getOrderNo() {
		return orderSn;
	}

	public String getOrderSn() {
		return orderSn;
	}

	/**
	 * getOrderDate and getAddTime both return refundAddTime, read from refund_add_time.
	 */
	public String getOrderDate() {
		return refundAddTime;
	}

	public String getAddTime() {
		return refundAddTime;
	}

	/**
	 * Alias of getGoodsImg.
	 */
	public String getGoodsImage() {
		return goodsImg;
	}

	/**
	 * Returns goodsNumber, from goods_number, which is separate from returnNum returned by
	 * getQuantity.
	 */
	public String getGoodsCount() {
		return goodsNumber;
	}

	/**
	 * Alias of getGoodsAttr.
	 */
	public String getGoodsSpec() {
		return goodsAttr;
	}

	/**
	 * Alias of getRefundDesc; getReason below likewise repeats getRefundReason.
	 */
	public String getDescription() {
		return refundDesc;
	}

	public String getReason() {
		return refundReason;
	}

	/**
	 * getQuantity and getReturnQuantity both return returnNum, read from return_num.
	 */
	public String getQuantity() {
		return returnNum;
	}

	public String getReturnQuantity() {
		return returnNum;
	}

	/**
	 * payment is returned exactly as read, with no formatting.
	 */
	public String getPayment() {
		return payment;
	}

	/**
	 * Returns the refund_status string, not the status object.
	 */
	public String getStatus() {
		return refundStatus;
	}

	/**
	 * Returns refundConfirmDesc, the text read from refund_confirm_desc.
	 */
	public String getRemark() {
		return refundConfirmDesc;
	}

	/**
	 * Returns types, the value of the types key.
	 */
	public String getReturnType() {
		return types;
	}

	/**
	 * Alias of getReturnMoney.
	 */
	public String getRefundAmount() {
		return returnMoney;
	}

	/**
	 * getImage1 to getImage3 and getVoucher1 to getVoucher3 both map onto refundPic1 to
	 * refundPic3, in order.
	 */
	public String getImage1() {
		return refundPic1;
	}

	public String getImage2() {
		return refundPic2;
	}

	public String getImage3() {
		return refundPic3;
	}

	public String getVoucher1() {
		return refundPic1;
	}

	public String getVoucher2() {
		return refundPic2;
	}

	public String getVoucher3() {
		return refundPic3;
	}

	public String getContact() {
		return contact;
	}

	public String getReturnSn() {
		return returnSn;
	}

	/**
	 * Returns exchangeDeliveryNum, the same value as getExchangeDeliveryNum.
	 */
	public String getExchangeQuantity() {
		return exchangeDeliveryNum;
	}

	public String getExchangeNote() {
		return exchangeNote;
	}

	public String getReturnNote() {
		return returnNote;
	}

	@Override
	public String toString() {
		// Labels each value with its JSON key name and covers the fields from rec_id to goods_img
		// plus status, whose own toString is used. return_money, order_sn, payment, contact,
		// return_sn, types and the two notes are not included.
		return "ReturnInfo [rec_id=" + recId + ", order_id=" + orderId
				+ ", goods_id=" + goodsId + ", goods_name=" + goodsName
				+ ", goods_sn=" + goodsSn + ", product_id=" + productId
				+ ", goods_number=" + goodsNumber + ", market_price="
				+ marketPrice + ", goods_price=" + goodsPrice + ", goods_attr="
				+ goodsAttr + ", send_number=" + sendNumber + ", is_real="
				+ isReal + ", extension_code=" + extensionCode + ", parent_id="
				+ parentId + ", is_gift=" + isGift + ", goods_attr_id="
				+ goodsAttrId + ", refund_reason=" + refundReason
				+ ", refund_desc=" + refundDesc + ", refund_pic1=" + refundPic1
				+ ", refund_pic2=" + refundPic2 + ", refund_pic3=" + refundPic3
				+ ", refund_add_time=" + refundAddTime
				+ ", refund_confirm_time=" + refundConfirmTime
				+ ", refund_confirm_desc=" + refundConfirmDesc
				+ ", refund_status=" + refundStatus + ", delivery_way="
				+ deliveryWay + ", delivery_num=" + deliveryNum
				+ ", return_num=" + returnNum + ", exchange_delivery_way="
				+ exchangeDeliveryWay + ", exchange_delivery_num="
				+ exchangeDeliveryNum + ", goods_img=" + goodsImg + ", status="
				+ status + "]";
	}
	
	
	

}
