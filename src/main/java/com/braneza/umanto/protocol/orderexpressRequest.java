/*
 * Request for an order's shipping information, carrying the session, the order id and an app key,
 * the last two as strings.
 */
package com.braneza.umanto.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "orderexpressRequest")
public class orderexpressRequest extends Model {
	@Column(name = "session")
	public SESSION session;

	@Column(name = "order_id")
	public String orderId;

	@Column(name = "app_key")
	public String appKey;

	public JSONObject toJson() throws JSONException {
		JSONObject obj = new JSONObject();
		if (this.session != null) {
			obj.put("session", this.session.toJson());
		}
		// Both values are strings, so org.json's put drops either key when it is null; session is
		// likewise omitted when null.
		obj.put("order_id", this.orderId);
		obj.put("app_key", this.appKey);
		return obj;
	}

}
