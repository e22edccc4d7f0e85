/*
 * Robolectric tests of the order screens against a test server whose store holds the orders.
 * Helpers sign a user in, open the order tabs or history with a status flag, and poll until the
 * asynchronous load fills the lists. Tests then click row buttons, confirm or dismiss the dialog,
 * and either check which screen was started next or read an order's status back from the store.
 * Among the changes, a cancelled order ends at status 6 and a confirmed receipt at 3. The
 * recycled-row test first rewrites orders in the store, so it has to do so before the tab is
 * opened.
 */
package com.braneza.umanto.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.braneza.umanto.R;
import com.payment.sdk.PaymentSdk;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * My orders by status and what their rows do: list, detail, cancel, confirm receipt, track and
 * the order details button, on the order tabs and the history after checkout (jobs 48 to 52, 54).
 */
public class OrdersJobsTest extends OrdersTestBase {

	@Test
	public void ordersAreListedByStatusAndNoOrdersShowTheEmptyView() throws Exception {
		signIn("test");
		// While the test holds the store's lock, the server cannot answer, so the reply is handled
		// only after the screen below has been destroyed.
		synchronized (server.store) { // the shop answers only after the user has left the screen
			ActivityController<OrderActivity> left = screen(OrderActivity.class, new Intent().putExtra("flag", "all"));
			idle();
			left.pause().stop().destroy();
		}
		OrderActivity orders = openOrders("test", "await_pay");
		ViewPager pager = (ViewPager) orders.findViewById(R.id.viewpager);
		// The await_pay flag opens the pager on item 1.
		assertEquals(1, pager.getCurrentItem());
		TextView allTab = (TextView) orders.findViewById(R.id.all_orders);
		// Tapping the all tab moves the pager to item 0 and turns that tab red.
		allTab.performClick();
		assertEquals(0, pager.getCurrentItem());
		assertEquals(orders.getResources().getColor(R.color.ic_red), allTab.getCurrentTextColor());
		// The await_pay page keeps its list after the switch, with this user's two unpaid orders.
		ListView unpaid = list(orders, "await_pay");
		assertEquals(2, rows(unpaid).getCount());
		idle(); // the screen is laid out: title bar on top, the tabs in one row, the rows in the pager
		int[] title = new int[2], page = new int[2];
		orders.findViewById(R.id.title).getLocationInWindow(title);
		pager.getLocationInWindow(page);
		// Compares window coordinates, so the title bar has to be laid out above the pager and the
		// pager must have a height.
		assertTrue(title[1] < page[1] && pager.getHeight() > 0);
		// An equal top for the first and last tabs shows that they share one row.
		assertEquals(allTab.getTop(), orders.findViewById(R.id.finish_orders).getTop());
		assertTrue(unpaid.findViewById(R.id.order_num).getHeight() > 0);
		assertEquals("20251205002", ((TextView) row(unpaid, 0).findViewById(R.id.order_num)).getText().toString());
		// The list's grandparent is the tab page, which also holds the empty view and the bottom
		// bar.
		View tab = (View) unpaid.getParent().getParent();
		assertEquals(View.GONE, tab.findViewById(R.id.order_list_empty_view).getVisibility());
		assertEquals(View.GONE, tab.findViewById(R.id.an_order_page_bottom_bar).getVisibility());
		// The adapter's last item is a footer; its first child stays hidden here.
		ViewGroup footer = (ViewGroup) unpaid.getAdapter().getView(unpaid.getAdapter().getCount() - 1, null, unpaid);
		assertEquals(View.GONE, footer.getChildAt(0).getVisibility());

		// This user has no shipped orders, so the empty view shows and the list is hidden.
		OrderActivity none = openOrders("13900000000", "shipped");
		ListView shipped = list(none, "shipped");
		assertEquals(0, rows(shipped).getCount());
		assertEquals(View.VISIBLE, ((View) shipped.getParent().getParent()).findViewById(R.id.order_list_empty_view).getVisibility());
		assertEquals(View.GONE, shipped.getVisibility());
	}

	@Test
	public void allOrdersTabButtonsDoWhatTheirLabelsSay() throws Exception {
		OrderActivity orders = openOrders("test", "all");
		ListView all = list(orders, "all");
		// The test user has 7 orders, and each row shows some status text.
		assertEquals(7, rows(all).getCount());
		for (int i = 0; i < 7; i++) {
			assertTrue(((TextView) row(all, i).findViewById(R.id.order_list_status)).length() > 0);
		}
		View unpaid = row(all, 5); // 5002: the newest order comes first
		// On an unpaid row, the left button carries the order_list_review label and opens the pay
		// page.
		TextView pay = (TextView) unpaid.findViewById(R.id.order_list_left_button);
		assertEquals(orders.getString(R.string.order_list_review), pay.getText().toString());
		pay.performClick();
		final ShadowActivity shadow = shadowOf(orders);
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return shadow.peekNextStartedActivity() != null;
			}
		});
		assertTrue(next(orders, PayWebActivity.class).getStringExtra("pay_url").endsWith("order_id=5002"));

		TextView cancel = (TextView) unpaid.findViewById(R.id.order_list_right_button);
		assertEquals(orders.getString(R.string.order_list_cancel), cancel.getText().toString());
		cancel.performClick();
		// Cancelling asks first; only the positive button sends the cancel, which sets status 6.
		latestDialog().positiveButton.performClick();
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return status("5002") == 6;
			}
		});

		View shipped = row(all, 2); // 5005, shipped: awaiting receipt, which its button confirms
		assertEquals(orders.getString(R.string.order_list_style_pending_deliver), ((TextView) shipped.findViewById(R.id.order_list_status)).getText().toString());
		TextView receipt = (TextView) shipped.findViewById(R.id.order_list_right_button);
		assertEquals(orders.getString(R.string.order_list_notice), receipt.getText().toString());
		receipt.performClick();
		// Confirming receipt moves 5005 to status 3.
		latestDialog().positiveButton.performClick();
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return status("5005") == 3;
			}
		});
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	@SuppressWarnings("unchecked")
	public void recycledOrderRowsShowTheirOwnOrder() throws Exception {
		List<Object> twoGoods = (List<Object>) server.store.where("orders", "id", "5003").get(0).get("lines");
		// Each entry is order id, status, bonus and postscript; for example, 5001 gets status 1
		// and a bonus of 10, and 5002 gets a postscript.
		String[][] changes = { { "5001", "1", "10", "" }, { "5002", "1", "0", "周末送货" }, { "5005", "2", "0", "" }, { "5006", "4", "0", "" } };
		for (String[] c : changes) {
			Map<String, Object> order = server.store.where("orders", "id", c[0]).get(0);
			order.put("status", c[1]);
			order.put("bonus", c[2]);
			order.put("postscript", c[3]);
			// Gives each order its own copy of 5003's two goods, so the rewritten orders do not
			// share one list.
			order.put("lines", new ArrayList<Object>(twoGoods));
		}
		server.store.where("orders", "id", "5007").get(0).put("status", 4);
		OrderActivity orders = openOrders("test", "all");
		ListView list = list(orders, "all");
		BaseAdapter all = rows(list);
		// With a bonus of 10, row 6 (5001) shows non-empty style text.
		View unpaid = row(list, 6); // 5001, two goods and a red envelope
		assertTrue(text(unpaid, R.id.order_list_style).length() > 0);
		// Passing 5001's row as the convertView makes the adapter overwrite every field that order
		// set; 5006, at status 4 with no bonus, must come out with empty style text, no right
		// button and a track button.
		View shipping = all.getView(1, unpaid, list); // 5006, shipping, without one
		assertEquals(orders.getString(R.string.order_list_style_shipping), text(shipping, R.id.order_list_status));
		assertEquals("", text(shipping, R.id.order_list_style));
		assertEquals(View.GONE, shipping.findViewById(R.id.order_list_right_button).getVisibility());
		assertEquals(orders.getString(R.string.order_track), text(shipping, R.id.order_list_left_button));
		shipping.findViewById(R.id.order_list_left_button).performClick();
		assertEquals("5006", next(orders, E6_ShippingStatusActivity.class).getStringExtra("order_id"));
		// 5005 reuses the row that showed cancel for 5002, and must now offer the receipt button.
		View receipt = all.getView(2, row(list, 5), list); // 5005, awaiting receipt, in the row of 5002 (cancel)
		assertEquals(orders.getString(R.string.order_list_notice), text(receipt, R.id.order_list_right_button));

		View finished = all.getView(3, row(list, 4), list); // 5004 in the row of 5003, which has a red envelope
		assertEquals("", text(finished, R.id.order_list_style));
		// 5007 has one good, so the style line's container is hidden even though the recycled row
		// came from an order with two.
		View single = all.getView(0, row(list, 4), list); // 5007, shipping, one good
		assertEquals(View.GONE, ((View) single.findViewById(R.id.order_list_style).getParent()).getVisibility());
		assertEquals(orders.getString(R.string.order_track), text(single, R.id.order_list_left_button));
		assertEquals(View.VISIBLE, single.findViewById(R.id.order_list_left_button).getVisibility());
		single.findViewById(R.id.order_list_left_button).performClick();
		assertEquals("5007", next(orders, E6_ShippingStatusActivity.class).getStringExtra("order_id"));

		ListView unpaidTab = list(openOrders("test", "await_pay"), "await_pay");
		View remark = row(unpaidTab, 0); // 5002
		// The postscript is shown with a label in front.
		assertEquals("备注：周末送货", text(remark, R.id.order_remark));
		// Reusing that row for 5001, whose postscript is empty, must clear the remark.
		assertEquals("", text(rows(unpaidTab).getView(1, remark, unpaidTab), R.id.order_remark));
	}

	private E4_HistoryActivity openHistory(String flag) throws Exception {
		signIn("test");
		E4_HistoryActivity history = open(E4_HistoryActivity.class, new Intent().putExtra("flag", flag));
		final ListView list = (ListView) history.findViewById(R.id.order_list_listview);
		// The history list gets its adapter only after the asynchronous load, so the test waits
		// for it.
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null;
			}
		});
		return history;
	}

	@Test
	public void historyAfterCheckoutCancelsAnUnpaidOrderAfterAsking() throws Exception {
		E4_HistoryActivity history = openHistory("await_pay");
		ListView unpaid = (ListView) history.findViewById(R.id.order_list_listview);
		assertEquals(2, rows(unpaid).getCount());
		row(unpaid, 0).findViewById(R.id.button_left).performClick();
		latestDialog().positiveButton.performClick();
		// The cancelled order leaves the unpaid list, so 2 rows become 1.
		idleUntilRows(unpaid, 1);
		assertEquals(6, status("5002"));
	}

	@Test
	public void historyPaysAnUnpaidOrderOnThePayPage() throws Exception {
		final E4_HistoryActivity history = openHistory("await_pay");
		row((ListView) history.findViewById(R.id.order_list_listview), 0).findViewById(R.id.button_right).performClick();
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(history).peekNextStartedActivity() != null;
			}
		});
		assertTrue(next(history, PayWebActivity.class).getStringExtra("pay_url").endsWith("order_id=5002"));
	}

	@Test
	public void historyConfirmsReceiptAndOffersTheFinishedOrders() throws Exception {
		final E4_HistoryActivity history = openHistory("shipped");
		// Receipt is confirmed without a question; the dialog that follows offers the finished
		// orders.
		row((ListView) history.findViewById(R.id.order_list_listview), 0).findViewById(R.id.button_right).performClick();
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return history.confirmDialog != null;
			}
		});
		// The store already shows status 3 before the dialog is answered.
		assertEquals(3, status("5005"));
		history.confirmDialog.positiveButton.performClick();
		// The positive button opens the history again with the finished flag and closes this
		// screen.
		assertEquals("finished", next(history, E4_HistoryActivity.class).getStringExtra("flag"));
		assertTrue(history.isFinishing());
	}

	@Test
	public void anOrderLineOpensTheOrderDetailWithItsAmountsAndPayButton() throws Exception {
		OrderActivity orders = openOrders("test", "await_pay");
		// Row 1 of the unpaid tab is 5001; tapping one of its goods opens the order detail.
		ListView goods = (ListView) row(list(orders, "await_pay"), 1).findViewById(R.id.goodslist);
		goods.getAdapter().getView(0, null, goods).performClick();
		Intent intent = next(orders, OrderDetailActivity.class);
		assertEquals("5001", intent.getStringExtra("order_id"));

		final OrderDetailActivity detail = open(OrderDetailActivity.class, intent);
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				// The order text fills only after the detail has loaded, so the test waits on it.
				return text(detail, R.id.order_text).length() > 0;
			}
		});
		assertEquals("待付款", text(detail, R.id.status_text));
		assertEquals("请在规定时间内结算，过期订单将取消", text(detail, R.id.tip_text));
		assertEquals("+¥10.00", text(detail, R.id.plusMoney));
		// The total 128.00 is formatted into the order_actually_paid string.
		assertEquals(detail.getString(R.string.order_actually_paid, "128.00"), text(detail, R.id.total_text));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.action_button).getVisibility());
		assertEquals(detail.getString(R.string.payment), text(detail, R.id.action_button));
		// a finished order leaves nothing to do, so no button is offered
		assertEquals(View.GONE, openDetail("5003").findViewById(R.id.action_button).getVisibility());
	}

	@Test
	public void theDetailSaysTheNetworkFailedWhenTheServerIsDown() throws Exception {
		signIn("test");
		// Stopping the server before the detail opens makes its load fail, so the network error
		// toast should appear.
		server.stop();
		open(OrderDetailActivity.class, new Intent().putExtra("order_id", "5001"));
		idleUntilToast(string(R.string.network_error));
	}

	private OrderDetailActivity openDetail(String orderId) throws Exception {
		final OrderDetailActivity detail = open(OrderDetailActivity.class, new Intent().putExtra("order_id", orderId));
		// Waits on the same loaded signal as the detail test above, so the fields can be read
		// right away.
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return text(detail, R.id.order_text).length() > 0;
			}
		});
		return detail;
	}

	@Test
	public void theDetailPaysWithAlipayOrWeChatAndTellsTheOutcome() throws Exception {
		signIn("test");
		OrderDetailActivity alipay = openDetail("5001");
		alipay.findViewById(R.id.action_button).performClick();
		// While the payment SDK answers unpaid, the click shows pay_fail and 5001 stays at status
		// 1.
		assertEquals(alipay.getString(R.string.pay_fail), ShadowToast.getTextOfLatestToast());
		assertEquals(1, status("5001"));
		try {
			// From here on the SDK reports success; the finally block turns that off again, so
			// other tests still see failures.
			PaymentSdk.answerPaidForTest(true);
			alipay.findViewById(R.id.action_button).performClick();
			// 5001 is paid on the same click, and its amount is passed on as the money extra.
			assertEquals("128.00", next(alipay, PaySuccessedActivity.class).getStringExtra("money"));

			final OrderDetailActivity wechat = openDetail("5002");
			wechat.findViewById(R.id.action_button).performClick();
			// For 5002 the success screen is started asynchronously, so the test polls for it.
			idleUntil(new Callable<Boolean>() {
				public Boolean call() {
					return shadowOf(wechat).peekNextStartedActivity() != null;
				}
			});
			assertEquals("59.00", next(wechat, PaySuccessedActivity.class).getStringExtra("money"));
		} finally {
			PaymentSdk.answerPaidForTest(false);
		}
	}

	@Test
	public void weChatPayOfAnOrderTheServerNoLongerTakesAsksToPayAgain() throws Exception {
		signIn("test");
		final OrderDetailActivity detail = openDetail("5002");
		// Marked paid after the detail has loaded, so the server refuses the payment the screen
		// still offers.
		server.store.markPaid("5002");
		detail.findViewById(R.id.action_button).performClick();
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return "网络异常,请重新支付".equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	@Test
	public void cancellingAnUnpaidOrderAsksFirstAndTakesItOffTheTab() throws Exception {
		OrderActivity orders = openOrders("test", "await_pay");
		ListView unpaid = list(orders, "await_pay");
		View cancel = row(unpaid, 0).findViewById(R.id.button_left);
		assertEquals(orders.getString(R.string.order_cancel), ((TextView) cancel).getText().toString());
		cancel.performClick();
		// The negative button only closes the dialog; the order stays at status 1.
		latestDialog().negativeButton.performClick();
		assertFalse(latestDialog().isShowing());
		assertEquals(1, status("5002"));

		cancel.performClick();
		latestDialog().positiveButton.performClick();
		// After the positive button, the cancelled order leaves the tab and its status becomes 6.
		idleUntilRows(unpaid, 1);
		assertEquals(6, status("5002"));
	}

	@Test
	public void confirmingReceiptFinishesTheShippedOrder() throws Exception {
		OrderActivity orders = openOrders("test", "shipped");
		ListView shipped = list(orders, "shipped");
		assertEquals(1, rows(shipped).getCount());
		View confirm = row(shipped, 0).findViewById(R.id.button_right);
		assertEquals(orders.getString(R.string.confirm_order_status), ((TextView) confirm).getText().toString());
		confirm.performClick();
		latestDialog().positiveButton.performClick();
		// The order leaves the shipped tab once the server has set status 3.
		idleUntilRows(shipped, 0);
		assertEquals(3, status("5005"));
	}

	@Test
	public void theDetailOfAShippedOrderShowsItsExpressAndConfirmsReceipt() throws Exception {
		signIn("test");
		final OrderDetailActivity detail = openDetail("5005");
		assertEquals("待收货", text(detail, R.id.status_text));
		assertEquals("顺丰快递", text(detail, R.id.express_company_text));
		assertEquals("SF20251205005", text(detail, R.id.express_no_text));
		assertEquals(detail.getString(R.string.confirm_receive), text(detail, R.id.action_button));
		detail.findViewById(R.id.action_button).performClick();
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return "确认收货成功".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		// After receipt is confirmed, the bottom bar with the action button is hidden.
		assertEquals(View.GONE, detail.findViewById(R.id.bottom_layout).getVisibility());
		assertEquals(3, status("5005"));
	}

	@Test
	public void trackingAShipmentListsItsStepsNewestFirstInRed() throws Exception {
		OrderActivity orders = openOrders("test", "shipped");
		TextView track = (TextView) row(list(orders, "shipped"), 0).findViewById(R.id.button_left);
		assertEquals(orders.getString(R.string.order_track), track.getText().toString());
		track.performClick();
		Intent intent = next(orders, E6_ShippingStatusActivity.class);
		assertEquals("5005", intent.getStringExtra("order_id"));

		final E6_ShippingStatusActivity shipping = open(E6_ShippingStatusActivity.class, intent);
		final LinearLayout steps = (LinearLayout) shipping.findViewById(R.id.shipping_status_container_layout);
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return steps.getChildCount() > 0;
			}
		});
		// Three steps are listed for 5005, with the newest at index 0.
		assertEquals(3, steps.getChildCount());
		assertEquals("SF20251205005", text(shipping, R.id.shipping_status_text));
		assertTrue(text(shipping, R.id.ex_shipping_number).endsWith("20251205005"));
		TextView newest = (TextView) steps.getChildAt(0).findViewById(R.id.succuss_status);
		assertEquals("商品已发货，快递单号 SF20251205005", newest.getText().toString());
		// The newest step is drawn in red.
		assertEquals(Color.RED, newest.getCurrentTextColor());
	}

	@Test
	public void theOrderButtonOfARowOpensItsDetails() throws Exception {
		OrderActivity orders = openOrders("test", "shipped");
		// The bottom button of a shipped row opens that order's detail.
		TextView details = (TextView) row(list(orders, "shipped"), 0).findViewById(R.id.button_bottom);
		assertEquals(orders.getString(R.string.order_details), details.getText().toString());
		details.performClick();
		assertEquals("5005", next(orders, OrderDetailActivity.class).getStringExtra("order_id"));
	}

}
