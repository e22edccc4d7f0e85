/*
 * Request model for the liked subject list, carrying the session, the pagination and a rec_id,
 * turned into one JSON object by toJson.
 */
package com.braneza.umanto.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "usercollectlistRequest")
public class likedsubjectRequest extends Model {
	@Column(name = "session")
	public SESSION session;
	
	@Column(name = "pagination")
	public PAGINATION pagination;
	
	/**
	 * Sent as rec_id; being an int, it is always present and is 0 when never set.
	 */
	@Column(name = "rec_id")
	public int lastId;
	


	public JSONObject toJson() throws JSONException {
		JSONObject obj = new JSONObject();
		// session and pagination are left out of the output when null, while rec_id is always
		// written.
		if (this.session != null) {
			obj.put("session", this.session.toJson());
		}
		if (this.pagination != null) {
			obj.put("pagination", this.pagination.toJson());
		}
		obj.put("rec_id", this.lastId);

		return obj;
	}
}
