/*
 * Parses the order details a payment step needs from JSON; amount and payment type are each read
 * once and then copied into a second field under the other name.
 */
package com.braneza.umanto.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONObject;

/**
 * What a payment needs to know of an order. orderAmount and payCode are amount and paymentType
 * under other names.
 */
@Table(name = "ORDER_INFO")
public class ORDER_INFO extends Model {
	@Column(name = "order_id")
	public int orderId;

	@Column(name = "order_sn")
	public String orderSn;

	@Column(name = "subject")
	public String goodsName;

	@Column(name = "desc")
	public String description;

	@Column(name = "order_amount")
	public String amount;

	public String orderAmount;

	@Column(name = "pay_code")
	public String paymentType;

	public String payCode;

	public void fromJson(JSONObject jsonObject) {
		if (jsonObject != null) {
			// optInt gives 0 when order_id is absent or not a number, so 0 is what a missing id
			// looks like.
			this.orderId = jsonObject.optInt("order_id");
			this.orderSn = jsonObject.optString("order_sn");
			this.goodsName = jsonObject.optString("subject");
			this.description = jsonObject.optString("desc");
			this.amount = jsonObject.optString("order_amount");
			// Copied after amount is set, so both fields hold the same string; a later edit to one
			// does not reach the other.
			this.orderAmount = this.amount;
			this.paymentType = jsonObject.optString("pay_code");
			this.payCode = this.paymentType;
		}
	}
}
