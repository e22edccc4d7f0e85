/*
 * Parses the checkout-check reply: a STATUS, then a CHECK_ORDER_DATA whose fromJson fills three
 * lists of SHIPPING, PAYMENT and CouponInfo from the arrays shipping_list, payment_list and bonus.
 * Each element is handed to its own class's fromJson.
 */
package com.braneza.umanto.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "flowcheckOrderResponse")
public class flowcheckOrderResponse extends Model {
	@Column(name = "status")
	public STATUS status;

	@Column(name = "data")
	public CHECK_ORDER_DATA data;

	/**
	 * The ways of shipping and payment and the usable bonuses of an order being checked out.
	 */
	public static class CHECK_ORDER_DATA {
		/**
		 * The three lists start empty and stay empty when their array is absent or when fromJson
		 * gets null.
		 */
		public ArrayList shippingList = new ArrayList();
		public ArrayList paymentList = new ArrayList();
		public ArrayList bonusList = new ArrayList();

		public void fromJson(JSONObject jsonObject) throws JSONException {
			if (jsonObject != null) {
				JSONArray jsonArray = jsonObject.optJSONArray("shipping_list");
				if (jsonArray != null) {
					for (int i = 0; i < jsonArray.length(); i++) {
						SHIPPING shipping = new SHIPPING();
						// getJSONObject throws JSONException for a non-object element; the lists
						// are read in the order shipping, payment, bonus, so such a failure leaves
						// the later lists empty.
						shipping.fromJson(jsonArray.getJSONObject(i));
						shippingList.add(shipping);
					}
				}
				jsonArray = jsonObject.optJSONArray("payment_list");
				if (jsonArray != null) {
					for (int i = 0; i < jsonArray.length(); i++) {
						PAYMENT payment = new PAYMENT();
						payment.fromJson(jsonArray.getJSONObject(i));
						paymentList.add(payment);
					}
				}
				jsonArray = jsonObject.optJSONArray("bonus");
				if (jsonArray != null) {
					for (int i = 0; i < jsonArray.length(); i++) {
						CouponInfo bonus = new CouponInfo();
						bonus.fromJson(jsonArray.getJSONObject(i));
						bonusList.add(bonus);
					}
				}
			}
		}
	}

	/**
	 * For a non-null argument, data is always a new CHECK_ORDER_DATA, even without a "data" key.
	 */
	public void fromJson(JSONObject jsonObject) throws JSONException {
		if (jsonObject != null) {
			STATUS stat = new STATUS();
			stat.fromJson(jsonObject.optJSONObject("status"));
			this.status = stat;

			CHECK_ORDER_DATA checkOrderData = new CHECK_ORDER_DATA();
			checkOrderData.fromJson(jsonObject.optJSONObject("data"));
			// Assigned only after parsing succeeds, so a thrown JSONException keeps the previous
			// data while status has already been replaced.
			this.data = checkOrderData;
		}
	}
}
