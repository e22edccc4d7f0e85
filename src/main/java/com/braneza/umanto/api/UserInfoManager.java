/*
 * Builds a "/user/updateInfo" request whose json parameter holds the current session and one
 * field/value pair, and shows a hold-on loading dialog while it runs. UpdateInfoCallback fills
 * updateStatus and nickname from the reply and then notifies this model's listeners. Listeners
 * should therefore read those fields only inside OnMessageResponse.
 */
package com.braneza.umanto.api;

import android.content.Context;

import com.external.a.b.AjaxCallback;
import com.braneza.BeeFramework.c.BaseModel;
import com.braneza.BeeFramework.c.BeeCallback;
import com.braneza.umanto.protocol.SESSION;
import com.braneza.umanto.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Changes one field of the signed-in user's profile, for example ("nickname", name) or
 * ("birthday", "yyyy-MM-dd"). The reply lands in updateStatus ("1" when changed) and nickname.
 */
public class UserInfoManager extends BaseModel {
	/**
	 * Both start empty, and every non-null reply overwrites both.
	 */
	public String updateStatus = "";
	public String nickname = "";

	public UserInfoManager(Context context) {
		super(context);
	}

	public void updateInfo(String field, String value) {
		BeeCallback callback = new UpdateInfoCallback(this);
		Map params = new HashMap();
		try {
			JSONObject json = new JSONObject();
			SESSION session = SESSION.getInstance();
			// Without a session the request carries only the changed field.
			if (session != null)
				json.put("session", session.toJson());
			// A field named "session" would overwrite the session entry, since put replaces an
			// existing key.
			json.put(field, value);
			params.put("json", json.toString());
		} catch (JSONException e) {
			// If building the JSON fails, params stays empty and the request is still sent.
			e.printStackTrace();
		}
		AjaxCallback myCb = callback.url("/user/updateInfo");
		myCb.type(JSONObject.class);
		myCb.params(params);
		com.braneza.BeeFramework.view.LoadingDialog dialog = new com.braneza.BeeFramework.view.LoadingDialog(context, context.getResources().getString(R.string.hold_on));
		query.progress(dialog.dialog).ajax(callback);
	}
}
