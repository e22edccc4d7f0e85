/*
 * Builds a paged request for the user's collected or liked items: the caller sets session,
 * pagination and type, then toJson writes them.
 */
package com.braneza.umanto.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "commentRequest")
public class commentRequest extends Model {
	@Column(name = "session")
	public SESSION session;

	@Column(name = "pagination")
	public PAGINATION pagination;

	@Column(name = "type")
	public String type;

	/**
	 * type "0" asks for collected goods, "1" for liked subjects.
	 */
	public JSONObject toJson() throws JSONException {
		JSONObject obj = new JSONObject();
		if (this.session != null) {
			obj.put("session", this.session.toJson());
		}
		if (this.pagination != null) {
			obj.put("pagination", this.pagination.toJson());
		}
		// Written even when null, and put with null removes the key, so a missing type is simply
		// absent from the request.
		obj.put("type", this.type);
		return obj;
	}
}
