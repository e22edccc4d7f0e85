package com.braneza.umanto.util;

import android.content.Context;

/**
 * Signed in means the "userInfo" preferences hold a non-empty uid.
 */
public class LoginUtil {
	public static boolean isLoggedIn(Context context) {
		return !context.getSharedPreferences("userInfo", 0).getString("uid", "").equals("");
	}
}
