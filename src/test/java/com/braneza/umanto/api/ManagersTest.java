package com.braneza.umanto.api;

import static org.junit.Assert.assertEquals;

import com.braneza.umanto.ServerTestBase;
import com.braneza.umanto.protocol.SESSION;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Test;

/**
 * The managers the jobs rest on, each against the stand-in server: what they send acts on the
 * server's state, and the reply lands in the fields their screens read.
 */
public class ManagersTest extends ServerTestBase {
	/** Urls of every reply the managers' callbacks handed to their owner, listened for or not. */
	private final List<String> arrived = new ArrayList<String>();

	private void idleUntilArrived(final int count) throws Exception {
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return arrived.size() >= count;
			}
		});
	}

	private OrderService orderService() {
		OrderService service = new OrderService(activity) {
			@Override
			public void callback(String url, JSONObject jo, com.external.a.b.AjaxStatus status) {
				super.callback(url, jo, status);
				arrived.add(url);
			}
		};
		service.addResponseListener(listener);
		return service;
	}

	@Test
	public void signInWithAWrongPasswordReportsTheStatusAndKeepsNoSession() throws Exception {
		UserAccountManager manager = new UserAccountManager(activity);
		manager.addResponseListener(listener);
		manager.signIn("test", "wrong");
		idleUntilNotified(1);

		assertEquals(0, manager.status.succeed);
		assertEquals("用户名或密码错误", manager.status.error_desc);
		assertEquals("", SESSION.getInstance().sid);
		assertEquals(null, activity.getSharedPreferences("userInfo", 0).getString("sid", null));
	}

	@Test
	public void orderFailuresKeepTheListAndAnEmptyListClearsIt() throws Exception {
		signIn("test");
		OrderService service = orderService();
		service.loadOrderList("all");
		idleUntilNotified(1);
		int all = service.orders.size();
		assertEquals(7, all);

		// A finished order cannot be cancelled: the reply reaches the service, no listener hears it.
		service.cancelOrder(5003);
		idleUntilArrived(2);
		assertEquals(1, notified.size());

		// Without a session the server refuses: the listener hears it, the orders stay.
		SESSION.getInstance().sid = "";
		service.loadOrderList("all");
		idleUntilNotified(2);
		assertEquals(0, lastReply.getJSONObject("status").getInt("succeed"));
		assertEquals(all, service.orders.size());

		signIn("13900000000");
		service.loadOrderList("all");
		idleUntilNotified(3);
		assertEquals(0, service.orders.size());
	}
}
