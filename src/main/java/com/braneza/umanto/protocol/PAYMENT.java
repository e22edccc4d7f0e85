/*
 * Reads and writes one payment way as JSON under the keys pay_code and pay_name, so fromJson and
 * toJson mirror each other.
 */
package com.braneza.umanto.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A payment way offered at checkout; pay_code is for example "alipay" or "wxpay".
 */
@Table(name = "PAYMENT")
public class PAYMENT extends Model {
	@Column(name = "pay_code")
	public String pay_code;

	@Column(name = "pay_name")
	public String pay_name;

	public void fromJson(JSONObject jsonObject) {
		if (jsonObject != null) {
			this.pay_code = jsonObject.optString("pay_code");
			this.pay_name = jsonObject.optString("pay_name");
		}
	}

	public JSONObject toJson() throws JSONException {
		JSONObject obj = new JSONObject();
		// JSONObject.put with a null value removes the key, so a field that was never set is left
		// out rather than sent as null.
		obj.put("pay_code", this.pay_code);
		obj.put("pay_name", this.pay_name);
		return obj;
	}
}
