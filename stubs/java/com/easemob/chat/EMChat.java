package com.easemob.chat;

import android.content.Context;

/**
 * Stand-in for EaseMob's SDK entry: keeps the application context that the chat manager and
 * PathUtil work with.
 */
public class EMChat {

	private static final EMChat instance = new EMChat();

	private Context appContext;

	public static EMChat getInstance() {
		return instance;
	}

	public void init(Context context) {
		appContext = context.getApplicationContext();
	}

	public Context getAppContext() {
		return appContext;
	}
}
