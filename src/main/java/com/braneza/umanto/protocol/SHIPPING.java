/*
 * Reads and writes one shipping way as JSON with its name, description and fee, using the same
 * three keys in both directions.
 */
package com.braneza.umanto.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A shipping way offered at checkout.
 */
@Table(name = "SHIPPING")
public class SHIPPING extends Model {
	@Column(name = "shipping_name")
	public String shipping_name;

	@Column(name = "shipping_desc")
	public String shipping_desc;

	/**
	 * Kept as the string the reply sends, not parsed into a number.
	 */
	@Column(name = "shipping_fee")
	public String shipping_fee;

	public void fromJson(JSONObject jsonObject) {
		if (jsonObject != null) {
			this.shipping_name = jsonObject.optString("shipping_name");
			this.shipping_desc = jsonObject.optString("shipping_desc");
			this.shipping_fee = jsonObject.optString("shipping_fee");
		}
	}

	public JSONObject toJson() throws JSONException {
		JSONObject obj = new JSONObject();
		// Each null field is left out, because put with null removes the key.
		obj.put("shipping_name", this.shipping_name);
		obj.put("shipping_desc", this.shipping_desc);
		obj.put("shipping_fee", this.shipping_fee);
		return obj;
	}
}
