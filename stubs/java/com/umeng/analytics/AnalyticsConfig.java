package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for the Umeng analytics settings: keeps the app key and channel that the log is for.
 */
public class AnalyticsConfig {

	public static String appKey;
	public static String channel;

	public static void setAppkey(Context context, String key) {
		appKey = key;
	}

	public static void setChannel(String id) {
		channel = id;
	}
}
