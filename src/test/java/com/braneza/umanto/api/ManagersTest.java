package com.braneza.umanto.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.database.Cursor;

import com.braneza.umanto.ServerTestBase;
import com.braneza.umanto.protocol.ADDRESS;
import com.braneza.umanto.protocol.GOODORDER;
import com.braneza.umanto.protocol.GOODS_LIST;
import com.braneza.umanto.protocol.SESSION;
import com.braneza.umanto.protocol.flowcheckOrderResponse;
import com.external.activeandroid.ActiveAndroid;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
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
			public void a(String url, JSONObject jo, com.external.a.b.d status) {
				super.a(url, jo, status);
				arrived.add(url);
			}
		};
		service.addResponseListener(listener);
		return service;
	}

	private AddressManager addressManager() {
		AddressManager manager = new AddressManager(activity) {
			@Override
			public void a(String url, JSONObject jo, com.external.a.b.d status) {
				super.a(url, jo, status);
				arrived.add(url);
			}
		};
		manager.addResponseListener(listener);
		return manager;
	}

	@Test
	public void signInStoresTheSessionTheUserAndThePreferences() throws Exception {
		UserAccountManager manager = new UserAccountManager(activity);
		manager.addResponseListener(listener);
		manager.signIn("test", "123456");
		idleUntilNotified(1);

		assertTrue(notified.get(0).endsWith("/user/signin"));
		assertEquals(1, manager.status.succeed);
		assertEquals("1", SESSION.getInstance().uid);
		Map<String, Object> session = new HashMap<String, Object>();
		session.put("uid", SESSION.getInstance().uid);
		session.put("sid", SESSION.getInstance().sid);
		Map<String, Object> request = new HashMap<String, Object>();
		request.put("session", session);
		assertNotNull("the server knows the session", server.store.user(request));
		SharedPreferences prefs = activity.getSharedPreferences("userInfo", 0);
		assertEquals(SESSION.getInstance().sid, prefs.getString("sid", null));
		assertEquals("1", prefs.getString("uid", null));
		assertEquals("test", prefs.getString("username", null));
		Cursor users = ActiveAndroid.getDatabase().rawQuery("SELECT USER_id FROM \"USER\"", null);
		assertTrue(users.moveToFirst());
		assertEquals("1", users.getString(0));
		users.close();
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
	public void orderListLoadsTheOrdersOfATypeAndCancelTakesOneAway() throws Exception {
		signIn("test");
		OrderService service = orderService();
		service.loadOrderList("await_pay");
		idleUntilNotified(1);

		assertEquals(2, service.orders.size());
		for (Object order : service.orders) {
			assertEquals("1", ((GOODORDER) order).orderStatus);
		}
		assertEquals(2, service.paginated.total);
		assertEquals(0, service.paginated.more);

		service.cancelOrder(Integer.parseInt(((GOODORDER) service.orders.get(0)).orderId));
		idleUntilNotified(2);
		assertTrue(notified.get(1).endsWith("/order/cancel"));
		service.loadOrderList("await_pay");
		idleUntilNotified(3);
		assertEquals(1, service.orders.size());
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

	@Test
	public void cartListsChangesChecksOutAndDeletesItsLines() throws Exception {
		signIn("test");
		CartManager cart = new CartManager(activity);
		cart.addResponseListener(listener);
		cart.cartList();
		idleUntilNotified(1);
		assertEquals(1, cart.goodsList.size());
		GOODS_LIST line = (GOODS_LIST) cart.goodsList.get(0);
		assertEquals(1, cart.goodsNum);
		int recId = Integer.parseInt(line.rec_id);

		cart.updateCart(recId, 3);
		idleUntilNotified(2);
		cart.cartList();
		idleUntilNotified(3);
		assertEquals(3, cart.goodsNum);
		assertEquals("3", ((GOODS_LIST) cart.goodsList.get(0)).goods_number);

		cart.checkOrder("", line.rec_id);
		idleUntilNotified(4);
		assertTrue(notified.get(3).endsWith("/flow/checkOrder"));
		assertEquals(1, cart.goodsList.size());
		flowcheckOrderResponse checkout = new flowcheckOrderResponse();
		checkout.fromJson(lastReply);
		assertTrue(checkout.data.paymentList.size() > 0);
		assertTrue(checkout.data.shippingList.size() > 0);

		cart.deleteGoods(line.rec_id);
		idleUntilNotified(5);
		cart.cartList();
		idleUntilNotified(6);
		assertEquals(0, cart.goodsList.size());
		assertEquals(0, cart.goodsNum);
	}

	@Test
	public void addressesListWithTheDefaultFirstAndSetDefaultMovesIt() throws Exception {
		signIn("test");
		AddressManager manager = addressManager();
		manager.getAddressList();
		idleUntilNotified(1);
		assertEquals(2, manager.addresses.size());
		ADDRESS first = (ADDRESS) manager.addresses.get(0);
		ADDRESS second = (ADDRESS) manager.addresses.get(1);
		assertEquals(1, first.isDefault);
		assertEquals(0, second.isDefault);

		manager.setDefaultAddress(second.id);
		idleUntilNotified(2);
		manager.getAddressList();
		idleUntilNotified(3);
		assertEquals(second.id, ((ADDRESS) manager.addresses.get(0)).id);
		assertEquals(1, ((ADDRESS) manager.addresses.get(0)).isDefault);

		// An address that is not the user's: the reply arrives, no listener hears of it.
		manager.setDefaultAddress("999999");
		idleUntilArrived(4);
		assertEquals(3, notified.size());
	}

	@Test
	public void anEmptyAddressListIsClearedAndTheFirstAddressAddedBecomesTheDefault() throws Exception {
		signIn("test");
		AddressManager manager = addressManager();
		manager.getAddressList();
		idleUntilNotified(1);
		assertEquals(2, manager.addresses.size());

		signIn("13900000000");
		manager.getAddressList();
		idleUntilNotified(2);
		assertEquals(0, manager.addresses.size());

		manager.addAddress("李雷", "", "li@example.com", "13900000000", "100000", "东城区1号", "China",
				"Beijing", "Beijing", "Dongcheng");
		idleUntilNotified(3);
		manager.getAddressList();
		idleUntilNotified(4);
		assertEquals(1, manager.addresses.size());
		ADDRESS added = (ADDRESS) manager.addresses.get(0);
		assertEquals("李雷", added.consignee);
		assertEquals("13900000000", added.mobile);
		assertEquals("东城区1号", added.address);
		assertEquals("Dongcheng", added.district);
		assertEquals(1, added.isDefault);
	}
}
