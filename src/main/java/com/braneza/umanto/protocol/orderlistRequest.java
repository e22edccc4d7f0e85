/*
 * Request for a page of orders of a given type, written to JSON by toJson with the session, the
 * type and the pagination.
 */
package com.braneza.umanto.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "orderlistRequest")
public class orderlistRequest extends Model {
	@Column(name = "session")
	public SESSION session;

	@Column(name = "type")
	public String type;

	@Column(name = "pagination")
	public PAGINATION pagination;

	public JSONObject toJson() throws JSONException {
		JSONObject obj = new JSONObject();
		if (this.session != null) {
			obj.put("session", this.session.toJson());
		}
		// type is written even when null, in which case put removes the key; session and
		// pagination are skipped when null.
		obj.put("type", this.type);
		if (this.pagination != null) {
			obj.put("pagination", this.pagination.toJson());
		}

		return obj;
	}

}
