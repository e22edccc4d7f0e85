package com.easemob.util;

import android.util.Log;

/**
 * Stand-in for EaseMob's logger.
 */
public class EMLog {
	public static void e(String tag, String message) {
		Log.e(tag, message);
	}
}
