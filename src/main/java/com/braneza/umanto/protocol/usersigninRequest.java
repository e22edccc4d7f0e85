package com.braneza.umanto.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "usersigninRequest")
public class usersigninRequest extends Model {
	@Column(name = "name")
	public String name;

	@Column(name = "password")
	public String password;

	@Column(name = "device_token")
	public String deviceToken;

	@Column(name = "user_id")
	public String userId;

	@Column(name = "user_name")
	public String userName;

	/**
	 * Strings left null (password for a third-party login, user_id and user_name for a plain one)
	 * stay out of the body.
	 */
	public JSONObject toJson() throws JSONException {
		JSONObject obj = new JSONObject();
		obj.put("name", this.name);
		obj.put("password", this.password);
		obj.put("device_token", this.deviceToken);
		obj.put("user_id", this.userId);
		obj.put("user_name", this.userName);
		return obj;
	}
}
