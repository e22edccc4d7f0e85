package com.braneza.umanto.protocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A bonus that can be used at checkout: amount is what it takes off the order, min_amount the order
 * amount it needs.
 */
public class CouponInfo {
	public String code;
	public String title;
	public String amount;
	public String min_amount;
	public String valid_date;
	public String use_date;

	public void fromJson(JSONObject jsonObject) {
		if (jsonObject != null) {
			code = jsonObject.optString("code");
			title = jsonObject.optString("title");
			amount = jsonObject.optString("amount");
			min_amount = jsonObject.optString("min_amount");
			valid_date = jsonObject.optString("valid_date");
			use_date = jsonObject.optString("use_date");
		}
	}

	public JSONObject toJson() throws JSONException {
		JSONObject obj = new JSONObject();
		obj.put("code", code);
		obj.put("title", title);
		obj.put("amount", amount);
		obj.put("min_amount", min_amount);
		obj.put("valid_date", valid_date);
		obj.put("use_date", use_date);
		return obj;
	}
}
