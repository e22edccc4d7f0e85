/*
 * Parses one entry of return progress: the record id, goods name, refund status, both refund times
 * and the refund amount as strings, plus a nested img object handed to PHOTO.
 */
package com.braneza.umanto.protocol;

import org.json.JSONObject;

/*
 * 退货进程
 */
public class ReturnProgressData {

	public String recId;
	public String goodsName;
	public String refundStatus;
	public String refundAddTime;
	public String refundConfirmTime;
	public String returnMoney;
	public PHOTO img;

	public void fromJson(JSONObject jsonObject) {
		if (jsonObject != null) {
			recId = jsonObject.optString("rec_id");
			goodsName = jsonObject.optString("goods_name");
			refundStatus = jsonObject.optString("refund_status");
			refundAddTime = jsonObject.optString("refund_add_time");
			refundConfirmTime = jsonObject.optString("refund_confirm_time");
			returnMoney = jsonObject.optString("return_money");
			// A PHOTO is always created and assigned, even when img is missing, in which case its
			// fromJson receives null.
			PHOTO photo = new PHOTO();
			photo.fromJson(jsonObject.optJSONObject("img"));
			this.img = photo;
		}
	}

	@Override
	public String toString() {
		// Uses the JSON key names as labels and the PHOTO's own toString for img.
		return "ReturnProgressData [rec_id=" + recId + ", goods_name="
				+ goodsName + ", refund_status=" + refundStatus
				+ ", refund_add_time=" + refundAddTime
				+ ", refund_confirm_time=" + refundConfirmTime
				+ ", return_money=" + returnMoney + ", img=" + img + "]";
	}

	
}
