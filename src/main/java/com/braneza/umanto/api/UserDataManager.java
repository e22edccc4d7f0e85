package com.braneza.umanto.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.external.a.b.AjaxCallback;
import com.braneza.BeeFramework.c.BaseModel;
import com.braneza.BeeFramework.c.BeeCallback;
import com.braneza.umanto.protocol.SESSION;
import com.braneza.umanto.protocol.USER;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The signed-in user's profile, one instance for the whole process. UserInfoCallback sets userInfo
 * and copies the names, level and points into the "userInfo" preferences.
 */
public class UserDataManager extends BaseModel {
	private static UserDataManager instance;

	public USER userInfo;

	/**
	 * Used by UserInfoCallback, which puts the fields and commits.
	 */
	SharedPreferences.Editor editor;

	public UserDataManager(Context context) {
		super(context);
		editor = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit();
	}

	public static UserDataManager getInstance(Context context) {
		if (instance == null) {
			instance = new UserDataManager(context.getApplicationContext());
		}
		return instance;
	}

	public void requestUserInfo() {
		BeeCallback callback = new UserInfoCallback(this);
		Map params = new HashMap();
		try {
			JSONObject json = new JSONObject();
			SESSION session = SESSION.getInstance();
			if (session != null)
				json.put("session", session.toJson());
			params.put("json", json.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AjaxCallback myCb = callback.url("/user/info");
		myCb.type(JSONObject.class);
		myCb.params(params);
		query.ajax(callback);
	}
}
