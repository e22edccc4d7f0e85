package com.braneza.umanto.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The signed-in session shared by every request. getInstance never returns null; uid and sid are
 * "" until a sign-in or the start sets them.
 */
@Table(name = "SESSION")
public class SESSION extends Model {
	private static SESSION instance;

	@Column(name = "uid")
	public String uid = "";

	@Column(name = "sid")
	public String sid = "";

	public static SESSION getInstance() {
		if (instance == null) {
			instance = new SESSION();
		}
		return instance;
	}

	public void fromJson(JSONObject jsonObject) {
		if (jsonObject != null) {
			this.uid = jsonObject.optString("uid");
			this.sid = jsonObject.optString("sid");
		}
	}

	public JSONObject toJson() throws JSONException {
		JSONObject obj = new JSONObject();
		obj.put("uid", this.uid);
		obj.put("sid", this.sid);
		return obj;
	}
}
