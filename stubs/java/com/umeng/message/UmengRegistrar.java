package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for the Umeng push registrar (not served by any registry): the device token is made
 * once on this device and kept in the preferences; none while push is disabled.
 */
public class UmengRegistrar {

	public static String getRegistrationId(Context context) {
		if (!PushAgent.getInstance(context).isEnabled()) {
			return null;
		}
		SharedPreferences prefs = context.getSharedPreferences("umeng_push", 0);
		String token = prefs.getString("registration_id", null);
		if (token == null) {
			token = UUID.randomUUID().toString().replace("-", "");
			prefs.edit().putString("registration_id", token).commit();
		}
		return token;
	}
}
