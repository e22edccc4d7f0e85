/*
 * Parses a sign-in reply's data into a fresh SESSION and USER, each filled by its own fromJson.
 */
package com.braneza.umanto.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONObject;

/**
 * The data of a sign-in reply: the new session and the user.
 */
@Table(name = "SIGNIN_DATA")
public class SIGNIN_DATA extends Model {
	@Column(name = "session")
	public SESSION session;

	@Column(name = "user")
	public USER user;

	public void fromJson(JSONObject jsonObject) {
		if (jsonObject != null) {
			// This is a new SESSION, not the shared one from SESSION.getInstance; a missing
			// "session" key leaves uid and sid at their "" defaults.
			SESSION session = new SESSION();
			session.fromJson(jsonObject.optJSONObject("session"));
			this.session = session;
			USER user = new USER();
			user.fromJson(jsonObject.optJSONObject("user"));
			this.user = user;
		}
	}
}
