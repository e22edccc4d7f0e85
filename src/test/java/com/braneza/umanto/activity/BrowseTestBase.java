package com.braneza.umanto.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.braneza.umanto.ServerTestBase;
import com.braneza.umanto.api.CartHolder;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Shared steps of the browse, product and collect tests: starting screens, the user signed in as
 * the screens see it (session and the userInfo uid), the next screen, and a share picked in the
 * share dialog.
 */
public abstract class BrowseTestBase extends ServerTestBase {

	@Before
	public void nothingChosenYet() {
		CartHolder.getInstance().clear();
	}

	/** The seed user "test", signed in for the server and for the screens' uid check. */
	void signInHere() {
		signInHere("test");
	}

	void signInHere(String name) {
		signIn(name);
		RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", 0).edit()
				.putString("uid", com.braneza.umanto.protocol.SESSION.getInstance().uid).commit();
	}

	static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static Intent intent(Class<?> type) {
		return new Intent(RuntimeEnvironment.getApplication(), type);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static String string(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The screen the activity started last, checked to be of the given type. */
	static Intent next(Activity a, Class<?> type) {
		idle();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(type.getName(), next == null ? null : next.getComponent().getClassName());
		return next;
	}

	void toastSays(final String text) throws Exception {
		idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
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
