package com.braneza.umanto.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.braneza.umanto.ServerTestBase;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import java.util.List;
import java.util.Map;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Shared steps of the browse, product and collect tests: intents to screens, a share picked in the
 * share dialog and the server's rows.
 */
public abstract class BrowseTestBase extends ServerTestBase {

	static Intent intent(Class<?> type) {
		return new Intent(RuntimeEnvironment.getApplication(), type);
	}

	/** Picks the platform in the share dialog that is showing and answers what it shared. */
	static Platform.ShareParams shareTo(String platform) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		Platform[] platforms = ShareSDK.getPlatformList();
		for (int i = 0; i < platforms.length; i++) {
			if (platforms[i].getName().equals(platform)) {
				shadowOf(dialog).clickOnItem(i);
				List<Platform.ShareParams> shared = platforms[i].shared;
				return shared.get(shared.size() - 1);
			}
		}
		throw new AssertionError("no platform " + platform);
	}

	List<Map<String, Object>> rows(String table, Object... keysAndValues) {
		return server.store.where(table, keysAndValues);
	}
}
