/*
 * Drives the request path end to end against the server that ServerTestBase starts. A BeeQuery
 * sends a BeeCallback built by callback(). The reply is recorded in delivered and deliveredStatus
 * and then passed on to the model, while idleUntilDelivered runs the main looper until the
 * background thread's reply arrives. Further tests check URL joining in ApiConfig, Model.save
 * inserting once and then updating, XListView's load-more guard, and the mobile-number rule.
 */
package com.braneza.BeeFramework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;

import com.braneza.BeeFramework.c.BeeQuery;
import com.braneza.BeeFramework.c.BaseModel;
import com.braneza.BeeFramework.c.BeeCallback;
import com.braneza.BeeFramework.config.ApiConfig;
import com.braneza.BeeFramework.util.Validator;
import com.braneza.BeeFramework.view.LoadingDialog;
import com.braneza.umanto.R;
import com.braneza.umanto.ServerTestBase;
import com.braneza.umanto.protocol.SESSION;
import com.braneza.umanto.protocol.SIGNIN_DATA;
import com.braneza.umanto.protocol.USER;
import com.external.activeandroid.ActiveAndroid;
import com.external.maxwin.view.XListView;
import com.external.maxwin.view.XListViewListener;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The request layer, the models' database, the list view and the input rule the screens stand on.
 */
public class FrameworkTest extends ServerTestBase {
	/** A model's callback as the app's managers write them: owner first, then its listeners. */
	private final List<Object> delivered = new ArrayList<Object>();
	private com.external.a.b.AjaxStatus deliveredStatus;

	/**
	 * Forwards the reply to model.callback, records it, then calls model.OnMessageResponse. The
	 * checked JSONException is rethrown unchecked so that it fails the test.
	 */
	private BeeCallback<JSONObject> callback(final BaseModel model, String path, Map params) {
		BeeCallback<JSONObject> callback = new BeeCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject jo, com.external.a.b.AjaxStatus status) {
				model.callback(url, jo, status);
				// A null reply is recorded as the text "null", so delivered still becomes
				// non-empty and the wait also ends on failures.
				delivered.add(jo == null ? "null" : jo);
				deliveredStatus = status;
				try {
					model.OnMessageResponse(url, jo, status);
				} catch (JSONException e) {
					throw new RuntimeException(e);
				}
			}
		};
		// path is relative; the first test expects it joined to the configured base, giving
		// server.getUrl() + ecmobile/user/signin.
		callback.url(path).type(JSONObject.class).params(params);
		return callback;
	}

	/**
	 * Waits for the first delivery only, so a test making a second request clears delivered first.
	 */
	private void idleUntilDelivered() throws Exception {
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return delivered.size() > 0;
			}
		});
	}

	@Test
	public void requestRoundTripDeliversTheReplyToCallbackAndListenersAndClosesTheDialog() throws Exception {
		BaseModel model = new BaseModel(activity);
		model.addResponseListener(listener);
		Map<String, String> params = new HashMap<String, String>();
		// With params the request is sent as a POST form. This one signs in the seed user, whose
		// uid the reply must carry as 1.
		params.put("json", "{\"name\":\"test\",\"password\":\"123456\"}");
		LoadingDialog dialog = new LoadingDialog(activity, "wait");

		new BeeQuery().progress(dialog.dialog).ajax(callback(model, "/user/signin", params));
		assertTrue(dialog.dialog.isShowing());
		idleUntilDelivered();

		JSONObject reply = (JSONObject) delivered.get(0);
		assertEquals(200, deliveredStatus.code);
		assertEquals(1, reply.getJSONObject("status").getInt("succeed"));
		assertEquals("1", reply.getJSONObject("data").getJSONObject("session").getString("uid"));
		assertEquals(Arrays.asList(server.getUrl() + "ecmobile/user/signin"), notified);
		assertSame(reply, lastReply);
		assertFalse(dialog.dialog.isShowing());
	}

	@Test
	public void failedRequestDeliversNullWithTheErrorToastAndStillClosesTheDialog() throws Exception {
		// Binds a free local port and closes it at once, so a connection there is refused and
		// AjaxCallback reports NETWORK_ERROR.
		ServerSocket socket = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
		int closedPort = socket.getLocalPort();
		socket.close();
		ApiConfig.setApiUrl("http://127.0.0.1:" + closedPort + "/ecmobile/");
		BaseModel model = new BaseModel(activity);
		LoadingDialog dialog = new LoadingDialog(activity, "wait");

		new BeeQuery().progress(dialog.dialog).ajax(callback(model, "/order/list", new HashMap()));
		idleUntilDelivered();

		assertEquals("null", delivered.get(0));
		assertEquals(com.external.a.b.AjaxStatus.NETWORK_ERROR, deliveredStatus.code);
		assertFalse(dialog.dialog.isShowing());
		// The model is expected to show the network-error toast for a failed request.
		assertEquals(activity.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());

		// A server that answers with an HTTP error also delivers null, with its code.
		delivered.clear();
		ApiConfig.setApiUrl(server.getUrl());
		// Null params make the request a GET. A non-200 code leaves the reply null but keeps the
		// server's code in the status.
		new BeeQuery().ajax(callback(model, "/no/such/page", null));
		idleUntilDelivered();
		assertEquals("null", delivered.get(0));
		assertEquals(404, deliveredStatus.code);
	}

	@Test
	public void resolveJoinsPathsToTheBaseWithOneSlashAndKeepsAbsoluteUrls() {
		// A base ending in a slash and a path starting with one must meet at a single slash. A
		// base without a trailing slash gets one added, and a full URL passes through unchanged.
		ApiConfig.setApiUrl("http://127.0.0.1:8080/ecmobile/");
		assertEquals("http://127.0.0.1:8080/ecmobile/article/list", ApiConfig.resolve("article/list"));
		assertEquals("http://127.0.0.1:8080/ecmobile/user/signin", ApiConfig.resolve("/user/signin"));
		ApiConfig.setApiUrl("http://127.0.0.1:8080/ecmobile");
		assertEquals("http://127.0.0.1:8080/ecmobile/article/catList", ApiConfig.resolve("article/catList"));
		String absolute = "http://api.store.example/ecmobile/payment/wxpay/beforepay.php";
		assertEquals(absolute, ApiConfig.resolve(absolute));
	}

	@Test
	public void modelSaveInsertsOnceThenUpdatesAndKeepsANestedModelAsItsRowId() {
		// Two saves of one USER must leave one row with the later nickname; its id field is stored
		// in the USER_id column.
		USER user = new USER();
		user.id = "1";
		user.nickname = "first";
		user.save();
		user.nickname = "second";
		user.save();
		SIGNIN_DATA data = new SIGNIN_DATA();
		data.session = SESSION.getInstance();
		data.user = user;
		// Saving data saves the nested user again, which updates rather than inserts because its
		// mId is set. The user column then holds that row's Id.
		data.save();

		Cursor users = ActiveAndroid.getDatabase().rawQuery("SELECT Id, USER_id, nickname FROM \"USER\"", null);
		assertEquals(1, users.getCount());
		users.moveToFirst();
		long userRow = users.getLong(0);
		assertEquals("1", users.getString(1));
		assertEquals("second", users.getString(2));
		users.close();
		Cursor signin = ActiveAndroid.getDatabase().rawQuery("SELECT user FROM \"SIGNIN_DATA\"", null);
		signin.moveToFirst();
		assertEquals(userRow, signin.getLong(0));
		signin.close();
	}

	@Test
	public void xListViewFooterAsksForMoreOnceUntilStoppedAndNotWhenDisabled() {
		XListView list = new XListView(activity, null);
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
				Arrays.asList("a", "b", "c")));
		final List<Integer> loads = new ArrayList<Integer>();
		list.setXListViewListener(new XListViewListener() {
			public void onRefresh(int id) {
			}

			public void onLoadMore(int id) {
				loads.add(id);
			}
		}, 7);
		ListAdapter adapter = list.getAdapter();
		// The adapter wraps the three items with the header and footer rows. The last position is
		// therefore the footer layout, whose first child is the clickable text.
		View footerText = ((ViewGroup) adapter.getView(adapter.getCount() - 1, null, list)).getChildAt(0);

		// The second click finds loading set and does nothing. Only after stopLoadMore does a
		// click call onLoadMore again, each time with id 7.
		footerText.performClick();
		footerText.performClick();
		assertEquals(Arrays.asList(7), loads);
		list.stopLoadMore();
		footerText.performClick();
		assertEquals(Arrays.asList(7, 7), loads);

		list.stopLoadMore();
		// loading is already cleared, so only the disabled flag keeps the final click from
		// loading.
		list.setPullLoadEnable(false);
		assertEquals(View.GONE, footerText.getVisibility());
		footerText.performClick();
		assertEquals(2, loads.size());
	}

	@Test
	public void validatorAcceptsOnlyElevenDigitMobileNumbers() {
		// Accepted numbers here are eleven digits starting with 139 or 199. A 129 prefix, ten or
		// twelve digits, a letter and the empty string are rejected.
		assertTrue(Validator.isMobileNumber("13900000000"));
		assertTrue(Validator.isMobileNumber("19912345678"));
		assertFalse(Validator.isMobileNumber("12900000000"));
		assertFalse(Validator.isMobileNumber("1390000000"));
		assertFalse(Validator.isMobileNumber("139000000001"));
		assertFalse(Validator.isMobileNumber("1390000000a"));
		assertFalse(Validator.isMobileNumber(""));
	}
}
