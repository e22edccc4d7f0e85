package com.braneza.umanto;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The keys of the outside services, read from the manifest's application meta-data (the manifest
 * holds values for the stand-ins). A getter answers null when its meta-data is not set, and the code
 * gated on that key stays off.
 */
public class AppKeys {

	public static String getAppKey(Context context) {
		return getValue(context, "APP_KEY");
	}

	public static String getShareKey(Context context) {
		return getValue(context, "SHARE_KEY");
	}

	public static String getAppId(Context context) {
		return getValue(context, "APP_ID");
	}

	public static String getPartnerId(Context context) {
		return getValue(context, "PARTNER_ID");
	}

	public static String getChannelId(Context context) {
		return getValue(context, "CHANNEL_ID");
	}

	public static String getPushKey(Context context) {
		return getValue(context, "PUSH_KEY");
	}

	private static String getValue(Context context, String name) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle metaData = info.metaData;
			if (metaData == null) {
				return null;
			}
			Object value = metaData.get(name);
			return value == null ? null : value.toString();
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
