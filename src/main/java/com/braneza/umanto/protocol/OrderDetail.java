/*
 * Builds a full order view from a response object with three parts. order_info supplies the order
 * and payment fields, address_info supplies the recipient, and each element of the goods array
 * becomes an OrderGoods appended to goods. All fields are public and are filled only by fromJson.
 */
package com.braneza.umanto.protocol;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderDetail {
	public String orderId; // 订单id
	public String orderSn; // 订单number
	public String orderTime;
	public String orderStatus;
	public String totalFee; // 订单金额
	public String shippingFee; // 物流费用
	public String shippingName; // 物流方式
	public String deliverySn; // 快递单号
	public String payCode;
	public String orderAmount; // 应付金额
	public String formatedBonus; // 优惠券
	public String moneyPaid;
	public String formatedIntegralMoney;
	public String payTime;
	public String orderType;
	public String formatedDiscount;
	public String addressDetail; // 收货地址详情
	public String consignee; // 收货人
	public String mobile; // 收货手机
	/**
	 * Raw list of OrderGoods, created empty in the constructor so fromJson can append to it;
	 * calling fromJson twice on one instance adds the goods again.
	 */
	public List goods;

	public OrderDetail() {
		goods = new ArrayList();
	}

	public void fromJson(JSONObject jsonObject) {
		if (jsonObject != null) {
			// order_info, address_info and goods are read directly, so the input must hold all
			// three, as two objects and an array.
			JSONObject order_info = jsonObject.optJSONObject("order_info");
			orderId = order_info.optString("order_id");
			orderSn = order_info.optString("order_sn");
			orderTime = order_info.optString("order_time");
			orderStatus = order_info.optString("order_status");
			totalFee = order_info.optString("total_fee");
			shippingFee = order_info.optString("shipping_fee");
			shippingName = order_info.optString("shipping_name");
			deliverySn = order_info.optString("delivery_sn");
			payCode = order_info.optString("pay_code");
			orderAmount = order_info.optString("order_amount");
			formatedBonus = order_info.optString("formated_bonus");
			moneyPaid = order_info.optString("money_paid");
			formatedIntegralMoney = order_info.optString("formated_integral_money");
			payTime = order_info.optString("pay_time");
			orderType = order_info.optString("order_type");
			formatedDiscount = order_info.optString("formated_discount");
			JSONObject address_info = jsonObject.optJSONObject("address_info");
			addressDetail = address_info.optString("address_detail");
			consignee = address_info.optString("consignee");
			mobile = address_info.optString("mobile");

			JSONArray jsonArray = jsonObject.optJSONArray("goods");
			for (int i = 0; i < jsonArray.length(); i++) {
				OrderGoods orderGoods = new OrderGoods();
				// If parsing an item throws, that item is skipped and the loop moves on. An
				// element that is not an object reaches OrderGoods.fromJson as null and is still
				// added, with all its fields null.
				try {
					orderGoods.fromJson(jsonArray.optJSONObject(i));
					goods.add(orderGoods);
				} catch (Exception e) {

				}
			}

		}

	}

}
