package com.umeng.message;

import android.content.Context;

/**
 * Stand-in for the Umeng push SDK (not served by any registry): no push server, only the on/off
 * state that the settings switch changes, kept in the app's preferences.
 */
public class PushAgent {

	private static PushAgent instance;

	private final Context context;

	private PushAgent(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized PushAgent getInstance(Context context) {
		if (instance == null) {
			instance = new PushAgent(context);
		}
		return instance;
	}

	public void onAppStart() {
	}

	public void enable() {
		context.getSharedPreferences("umeng_push", 0).edit().putBoolean("enabled", true).commit();
	}

	public void disable() {
		context.getSharedPreferences("umeng_push", 0).edit().putBoolean("enabled", false).commit();
	}

	public boolean isEnabled() {
		return context.getSharedPreferences("umeng_push", 0).getBoolean("enabled", true);
	}
}
