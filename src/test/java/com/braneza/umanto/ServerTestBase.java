package com.braneza.umanto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.braneza.BeeFramework.config.ApiConfig;
import com.braneza.BeeFramework.model.ResponseListener;
import com.braneza.umanto.api.CartHolder;
import com.braneza.umanto.api.CartManager;
import com.braneza.umanto.api.UserDataManager;
import com.braneza.umanto.fragment.PersonalFragment;
import com.braneza.umanto.protocol.SESSION;
import com.braneza.umanto.server.ShopServer;
import com.external.a.b.AjaxCallback;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the stand-in shop server on 127.0.0.1 at a free port for each test, so every test sees the
 * seed's state, points ApiConfig (and the JVM's HTTP proxy) at it, starts signed out and gives the test an activity to run
 * the requests from. The app's own Application (EcmobileApp) opens the models' database. After the test it closes every
 * screen the test opened, waits for the requests still in flight and drops the app's singletons, so nothing of one test
 * reaches the next.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
	protected ShopServer server;
	protected Activity activity;
	/** Urls of the replies handed to listeners, in order. */
	protected final List<String> notified = new ArrayList<String>();
	protected JSONObject lastReply;
	private final List<ActivityController<?>> screens = new ArrayList<ActivityController<?>>();
	protected final ResponseListener listener = new ResponseListener() {
		public void OnMessageResponse(String url, JSONObject jo, com.external.a.b.AjaxStatus status) {
			notified.add(url);
			lastReply = jo;
		}
	};

	@Before
	public void startServer() throws Exception {
		server = ShopServer.start(0);
		ApiConfig.setApiUrl(server.getUrl() + "ecmobile");
		// The literal hosts in screens (update check, web pages) reach the server as a proxy.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + server.getPort());
		SESSION.getInstance().uid = "";
		SESSION.getInstance().sid = "";
		activity = open(Activity.class);
	}

	@After
	public void stopServer() throws Exception {
		try {
			awaitRequests();
			for (int i = screens.size() - 1; i >= 0; i--) {
				screens.get(i).close();
			}
			awaitRequests();
			// The process-wide instances would keep this test's application, user and choices.
			ReflectionHelpers.setStaticField(UserDataManager.class, "instance", null);
			ReflectionHelpers.setStaticField(CartManager.class, "instance", null);
			ReflectionHelpers.setStaticField(CartHolder.class, "instance", null);
			ReflectionHelpers.setStaticField(PushAgent.class, "instance", null);
			PersonalFragment.signinRequested = false;
		} finally {
			server.stop();
		}
	}

	/**
	 * Idles the main looper until no request runs on a thread of AjaxCallback and no reply waits for the looper (a few
	 * seconds at most), so no reply of this test reaches the next.
	 */
	private static void awaitRequests() throws InterruptedException {
		for (int i = 0; i < 300 && (requestInFlight() || !shadowOf(Looper.getMainLooper()).isIdle()); i++) {
			idle();
			Thread.sleep(10);
		}
	}

	private static boolean requestInFlight() {
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
			for (StackTraceElement frame : stack) {
				if (frame.getClassName().startsWith(AjaxCallback.class.getName() + "$")) {
					return true;
				}
			}
		}
		return false;
	}

	/** Starts the screen as the app would; stopServer closes it after the test. */
	protected <T extends Activity> ActivityController<T> screen(Class<T> type, Intent intent) {
		ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
		screens.add(screen);
		return screen;
	}

	protected <T extends Activity> T open(Class<T> type, Intent intent) {
		return screen(type, intent).get();
	}

	protected <T extends Activity> T open(Class<T> type) {
		return open(type, null);
	}

	/** Starts the seed user's session on the server and in SESSION, as a sign-in leaves it. */
	@SuppressWarnings("unchecked")
	protected void signIn(String name) {
		Map<String, Object> session = (Map<String, Object>) server.store.openSession(name).get("session");
		SESSION.getInstance().uid = (String) session.get("uid");
		SESSION.getInstance().sid = (String) session.get("sid");
	}

	/** Signed in as the user for the server and for the screens, which read the uid and sid from "userInfo". */
	protected void signInHere(String name) {
		signIn(name);
		RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", 0).edit()
				.putString("uid", SESSION.getInstance().uid).putString("sid", SESSION.getInstance().sid).commit();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until done holds (the request itself runs on a background thread). */
	protected void idleUntil(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 1000 && !done.call(); i++) {
			idle();
			Thread.sleep(10);
		}
		assertTrue("no reply within 10 s", done.call());
	}

	protected void idleUntilNotified(final int count) throws Exception {
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return notified.size() >= count;
			}
		});
	}

	protected void idleUntilToast(final String text) throws Exception {
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	/** The screen the activity started last, checked to be of the given type. */
	protected static Intent next(Activity from, Class<?> type) {
		idle();
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), next == null ? null : next.getComponent().getClassName());
		return next;
	}

	protected static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	protected static String string(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}
}
