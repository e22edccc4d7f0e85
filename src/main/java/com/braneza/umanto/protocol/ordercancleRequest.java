/*
 * Request to cancel an order, carrying the session and an int order id, written to JSON by toJson.
 */
package com.braneza.umanto.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "ordercancleRequest")
public class ordercancleRequest extends Model {
	@Column(name = "session")
	public SESSION session;

	@Column(name = "order_id")
	public int orderId;

	public JSONObject toJson() throws JSONException {
		JSONObject obj = new JSONObject();
		if (this.session != null) {
			obj.put("session", this.session.toJson());
		}
		// The order id is always written, as 0 if never set, while a null session is left out.
		obj.put("order_id", this.orderId);
		return obj;
	}

}
