package com.braneza.umanto;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.braneza.BeeFramework.config.ApiConfig;
import com.braneza.BeeFramework.model.ResponseListener;
import com.braneza.umanto.protocol.SESSION;
import com.braneza.umanto.server.ShopServer;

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

/**
 * Starts the stand-in shop server on 127.0.0.1 at a free port for each test, so every test sees the
 * seed's state, points ApiConfig (and the JVM's HTTP proxy) at it, starts signed out and gives the test an activity to run
 * the requests from. The app's own Application (EcmobileApp) opens the models' database.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
	protected ShopServer server;
	protected Activity activity;
	/** Urls of the replies handed to listeners, in order. */
	protected final List<String> notified = new ArrayList<String>();
	protected JSONObject lastReply;
	protected final ResponseListener listener = new ResponseListener() {
		public void OnMessageResponse(String url, JSONObject jo, com.external.a.b.d status) {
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
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Starts the seed user's session on the server and in SESSION, as a sign-in leaves it. */
	@SuppressWarnings("unchecked")
	protected void signIn(String name) {
		Map<String, Object> session = (Map<String, Object>) server.store.openSession(name).get("session");
		SESSION.getInstance().uid = (String) session.get("uid");
		SESSION.getInstance().sid = (String) session.get("sid");
	}

	/** Runs the main looper until done holds (the request itself runs on a background thread). */
	protected void idleUntil(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 1000 && !done.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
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
}
