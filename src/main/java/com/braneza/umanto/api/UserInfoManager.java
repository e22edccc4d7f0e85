package com.braneza.umanto.api;

import android.content.Context;

import com.external.a.b.c_2;
import com.braneza.BeeFramework.c.b_2;
import com.braneza.BeeFramework.c.d;
import com.braneza.umanto.protocol.SESSION;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Changes one field of the signed-in user's profile, for example ("nickname", name) or
 * ("birthday", "yyyy-MM-dd"). The reply lands in updateStatus ("1" when changed) and nickname.
 */
public class UserInfoManager extends b_2 {
	public String updateStatus = "";
	public String nickname = "";

	public UserInfoManager(Context context) {
		super(context);
	}

	public void updateInfo(String field, String value) {
		d callback = new UpdateInfoCallback(this);
		Map params = new HashMap();
		try {
			JSONObject json = new JSONObject();
			SESSION session = SESSION.getInstance();
			if (session != null)
				json.put("session", session.toJson());
			json.put(field, value);
			params.put("json", json.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		c_2 myCb = (c_2) callback.a("/user/updateInfo");
		myCb = (c_2) myCb.a(JSONObject.class);
		myCb.a(params);
		com.braneza.BeeFramework.view.LoadingDialog dialog = new com.braneza.BeeFramework.view.LoadingDialog(f, f.getResources().getString(2131099972));
		d.a(dialog.a).a(callback);
	}
}
