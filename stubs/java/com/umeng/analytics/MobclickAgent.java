package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Umeng analytics SDK (not served by any registry): keeps the screen, page and
 * event log in memory instead of sending it.
 */
public class MobclickAgent {

	public static final List<String> log = new ArrayList<String>();

	public static void onResume(Context context) {
		log.add("resume " + context.getClass().getSimpleName());
	}

	public static void onResume(Context context, String appKey, String channel) {
		onResume(context);
	}

	public static void onPause(Context context) {
		log.add("pause " + context.getClass().getSimpleName());
	}

	public static void onPageStart(String page) {
		log.add("pageStart " + page);
	}

	public static void onPageEnd(String page) {
		log.add("pageEnd " + page);
	}

	public static void onEvent(Context context, String eventId, Map<String, String> values) {
		log.add("event " + eventId + " " + values);
	}
}
