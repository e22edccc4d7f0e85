/*
 * Parses a sign-in reply into a STATUS and a SIGNIN_DATA, each created fresh and filled from its
 * nested object on every fromJson call. A null argument leaves both fields as they were.
 */
package com.braneza.umanto.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "usersigninResponse")
public class usersigninResponse extends Model {
	@Column(name = "status")
	public STATUS status;

	@Column(name = "data")
	public SIGNIN_DATA data;

	public void fromJson(JSONObject jsonObject) throws JSONException {
		if (jsonObject != null) {
			STATUS stat = new STATUS();
			stat.fromJson(jsonObject.optJSONObject("status"));
			this.status = stat;

			SIGNIN_DATA signinData = new SIGNIN_DATA();
			signinData.fromJson(jsonObject.optJSONObject("data"));
			this.data = signinData;
		}
	}
}
