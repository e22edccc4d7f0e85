/*
 * Drives the cart, checkout and payment screens as the signed-in seed user, checking both what
 * each screen shows and the rows in the server's store. A checkout choice is made by tapping a
 * checkout row and opening the screen it starts. The test then acts on that screen and hands its
 * result back to the checkout screen by hand, as the system would on return. Orders are submitted
 * through the pay dialog. Paying goes through PaymentSdk, whose static paid answer is reset after
 * each test, or through the gateway page, whose return link is followed by calling the
 * WebViewClient directly.
 */
package com.braneza.umanto.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.braneza.umanto.R;
import com.braneza.umanto.ServerTestBase;
import com.payment.sdk.PaymentSdk;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 34 to 44: the cart, the checkout screen with its payment, shipping, invoice, points and red
 * envelope screens, and paying the order on the web, with Alipay and with WeChat, all driven from
 * their screens as the signed-in seed user against the stand-in server.
 */
public class CartJobsTest extends ServerTestBase {

	@Before
	public void signInTheSeedUser() {
		// The store identifies this user as user_id "1", which every row check below uses.
		signIn("test");
	}

	@After
	public void unpaid() {
		// PaymentSdk keeps its paid answer in static state, so it is cleared after every test to
		// keep one test's "paid" out of the next.
		PaymentSdk.answerPaidForTest(false);
	}

	C0_ShoppingCartActivity cart() throws Exception {
		final C0_ShoppingCartActivity cart = open(C0_ShoppingCartActivity.class, new Intent());
		// The seed cart holds one line, so one child row means the cart reply has been shown.
		idleUntil(() -> cart.listView.getChildCount() == 1);
		return cart;
	}

	/** Checkout of the seed's cart line 1, once the checkOrder reply is shown. */
	C1_CheckOutActivity checkout() throws Exception {
		return checkout("1");
	}

	C1_CheckOutActivity checkout(String recIds) throws Exception {
		// "rec_ids" names the cart lines to check out. balance_total stays empty until the
		// checkOrder reply is shown, so its text marks the screen as ready.
		final C1_CheckOutActivity c1 = open(C1_CheckOutActivity.class, new Intent().putExtra("rec_ids", recIds));
		idleUntil(() -> text(c1, R.id.balance_total).length() > 0);
		return c1;
	}

	/**
	 * Unlike java.util.function.Consumer, on may throw checked exceptions, so actions can wait
	 * with idleUntil.
	 */
	interface Act<T> {
		void on(T screen) throws Exception;
	}

	/** Opens a checkout row's screen, lets the user act on it and hands its result back. */
	<T extends Activity> T pick(C1_CheckOutActivity c1, int row, Class<T> type, Act<T> act) throws Exception {
		c1.findViewById(row).performClick();
		Intent request = next(c1, type);
		T screen = open(type, request);
		act.on(screen);
		idle();
		// Only a finished screen hands back a result. Tests that pass an empty action leave the
		// screen open, and the checkout stays unchanged. Otherwise the result is delivered with
		// the same request intent, so the checkout can match it to the row that asked.
		if (screen.isFinishing()) {
			shadowOf(c1).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
		}
		return screen;
	}

	static void clickRow(Activity a, int list, int position) {
		ListView view = (ListView) a.findViewById(list);
		// The row view built by getView is passed in so listeners that read the clicked view find
		// its children; the position also serves as the id.
		view.performItemClick(view.getAdapter().getView(position, null, view), position, position);
	}

	/** Submits the order and answers the server's new order, awaiting payment. */
	Map<String, Object> submit(final C1_CheckOutActivity c1) throws Exception {
		c1.findViewById(R.id.balance_submit).performClick();
		// orderInfo is set only when the server's reply to the submit arrives.
		idleUntil(() -> c1.orderInfo != null);
		assertTrue(c1.payDialog.isShowing());
		List<Map<String, Object>> orders = server.store.where("orders", "id", "" + c1.orderInfo.orderId);
		// A new order is stored with status "1". A web payment the gateway reports as paid turns
		// it into "7".
		assertEquals("1", "" + orders.get(0).get("status"));
		return orders.get(0);
	}

	/** Submits and answers the dialog's "pay now". */
	void pay(final C1_CheckOutActivity c1) throws Exception {
		submit(c1);
		// The positive button is "pay now", which starts the chosen payment way.
		c1.payDialog.positiveButton.performClick();
	}

	/** The flag of the order list the result dialog's "view orders" opens. */
	String orderListAfterPayDialog(final C1_CheckOutActivity c1) throws Exception {
		// After paying, the dialog shows again with the result. Its positive button opens the
		// order history with "await_ship" after a payment and "await_pay" after a failure.
		idleUntil(() -> c1.payDialog.isShowing());
		c1.payDialog.positiveButton.performClick();
		return next(c1, E4_HistoryActivity.class).getStringExtra("flag");
	}

	// ------------------------------------------------------------------ 34 cart

	@Test
	public void cartChangesQuantityAndDeletesTheTickedLine() throws Exception {
		C0_ShoppingCartActivity cart = cart();
		// The seed line costs 89.00, shown with ¥ as the cart total.
		assertEquals("¥89.00", text(cart, R.id.cart_total_amount));
		cart.findViewById(R.id.cart_edit_btn).performClick();
		idle();
		View row = cart.listView.getChildAt(0);
		assertEquals("89.00", ((TextView) row.findViewById(R.id.price_label)).getText().toString());
		row.findViewById(R.id.edit_number_plus).performClick();
		// The quantity change reaches the server asynchronously, so the test polls the store until
		// the number reads 2.
		idleUntil(() -> "2".equals("" + server.store.where("carts", "rec_id", "1").get(0).get("number")));
		row.findViewById(R.id.checkbox).performClick();
		cart.findViewById(R.id.cart_delete_btn).performClick();
		cart.confirmDialog.positiveButton.performClick();
		idleUntil(() -> cart.findViewById(R.id.empty_cart_layout).getVisibility() == View.VISIBLE);
		assertTrue(server.store.where("carts", "user_id", "1").isEmpty());
		// The default of -1 tells a missing key apart from a cart count saved as 0.
		assertEquals(0, cart.getSharedPreferences("goods", 0).getInt("goods_num", -1));
	}

	@Test
	public void cartRefusesQuantityOutsideOneToStockAndCheckoutWithNothingTicked() throws Exception {
		// With stock cut to 1, the quantity can move neither down nor up from 1.
		server.store.where("goods", "id", "3").get(0).put("goods_number", 1);
		C0_ShoppingCartActivity cart = cart();
		cart.listView.getChildAt(0).findViewById(R.id.checkbox).performClick();
		// Outside edit mode this tap leaves no line ticked, so checkout is disabled.
		assertFalse(cart.findViewById(R.id.cart_checkout_btn).isEnabled());
		cart.findViewById(R.id.cart_edit_btn).performClick();
		idle();
		cart.listView.getChildAt(0).findViewById(R.id.edit_number_minus).performClick();
		assertEquals("数量不能小于1", ShadowToast.getTextOfLatestToast());
		cart.listView.getChildAt(0).findViewById(R.id.edit_number_plus).performClick();
		// The plus button at stock toasts the details string, and the stored number stays 1.
		assertEquals(string(R.string.details), ShadowToast.getTextOfLatestToast());
		assertEquals("1", "" + server.store.where("carts", "rec_id", "1").get(0).get("number"));
	}

	// ------------------------------------------------------------------ 35 checkout

	@Test
	public void cartChecksOutToTheConfirmationScreenWhichSubmitsTheOrder() throws Exception {
		final C0_ShoppingCartActivity cart = cart();
		cart.findViewById(R.id.cart_checkout_btn).performClick();
		// The cart checks the order before moving on, so the test waits for the next start.
		idleUntil(() -> shadowOf(cart).peekNextStartedActivity() != null);
		Intent request = next(cart, C1_CheckOutActivity.class);
		final C1_CheckOutActivity c1 = open(C1_CheckOutActivity.class, request);
		idleUntil(() -> text(c1, R.id.balance_total).length() > 0);
		assertEquals("张三", text(c1, R.id.balance_name));
		assertEquals("上海 上海 浦东新区 世纪大道100号", text(c1, R.id.balance_address_text));
		Map<String, Object> order = submit(c1);
		// Without any choices, the order goes out with alipay and 顺丰快递. Submitting also removes
		// the user's cart lines.
		assertEquals("alipay", order.get("pay_code"));
		assertEquals("顺丰快递", order.get("shipping_name"));
		assertTrue(server.store.where("carts", "user_id", "1").isEmpty());
	}

	@Test
	public void checkoutWithoutAddressOpensTheFormAndAFailedCheckClosesWithItsMessage() throws Exception {
		// Moving every address of user 1 to user "0" leaves the user with none, so checkout opens
		// the new-address form instead.
		for (Map<String, Object> a : server.store.where("addresses", "user_id", "1")) {
			a.put("user_id", "0");
		}
		final C0_ShoppingCartActivity cart = cart();
		cart.findViewById(R.id.cart_checkout_btn).performClick();
		idleUntil(() -> shadowOf(cart).peekNextStartedActivity() != null);
		next(cart, F1_NewAddressActivity.class);

		// "999" names no cart line, so the server's check fails and the screen finishes after
		// toasting the server's message.
		final C1_CheckOutActivity c1 = open(C1_CheckOutActivity.class, new Intent().putExtra("rec_ids", "999"));
		idleUntil(() -> c1.isFinishing());
		assertEquals("购物车中没有选中的商品", ShadowToast.getTextOfLatestToast());
	}

	// ------------------------------------------------------------------ 36 to 40 the choices, 57 the address

	@Test
	public void checkoutTakesTheAddressPickedInTheList() throws Exception {
		C1_CheckOutActivity c1 = checkout();
		pick(c1, R.id.balance_address, F0_AddressListActivity.class, f0 -> {
			final ListView list = (ListView) f0.findViewById(R.id.address_list);
			// The seed user has two addresses; tapping the second one's container returns it.
			idleUntil(() -> list.getChildCount() == 2);
			list.getChildAt(1).findViewById(R.id.container).performClick();
		});
		assertEquals("李四", text(c1, R.id.balance_name));
		assertEquals("北京 北京 朝阳区 建国路1号", text(c1, R.id.balance_address_text));
		assertEquals("李四", submit(c1).get("consignee"));
	}

	@Test
	public void paymentScreenShowsThePriceAndReturnsTheChosenWay() throws Exception {
		C1_CheckOutActivity c1 = checkout();
		pick(c1, R.id.balance_pay, C2_PaymentActivity.class, c2 -> {
			// The payment screen shows the checkout's 99.00, and row 1 is WeChat pay.
			assertEquals("¥99.00", text(c2, R.id.price_text));
			clickRow(c2, R.id.list, 1);
		});
		assertEquals("微信支付", text(c1, R.id.balance_pay_type));
		assertEquals("wxpay", submit(c1).get("pay_code"));
	}

	@Test
	public void shippingScreenReturnsTheChosenWayAndItsFee() throws Exception {
		C1_CheckOutActivity c1 = checkout();
		assertEquals("¥99.00", text(c1, R.id.balance_total));
		// Row 1 is normal courier. It brings the total from 99.00 down to 89.00, and the
		// order_amount the server stores matches.
		pick(c1, R.id.balance_shipping, C3_DistributionActivity.class, c3 -> clickRow(c3, R.id.list, 1));
		assertEquals("普通快递", text(c1, R.id.balance_shipping_type));
		assertEquals("¥89.00", text(c1, R.id.balance_total));
		// The store holds order_amount as a Double, so it is formatted to two places before
		// comparing.
		assertEquals("89.00", String.format("%.2f", (Double) submit(c1).get("order_amount")));
	}

	@Test
	public void shippingScreenWithoutWaysSaysSoAndHidesTheList() {
		// A payment JSON whose data is empty offers no shipping ways.
		C3_DistributionActivity c3 = open(C3_DistributionActivity.class, new Intent().putExtra("payment", "{\"data\":{}}"));
		assertEquals(string(R.string.hava_not_distribution), ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, c3.findViewById(R.id.list).getVisibility());
	}

	@Test
	public void invoiceScreenReturnsTypeContentAndTitleToTheOrder() throws Exception {
		C1_CheckOutActivity c1 = checkout();
		pick(c1, R.id.balance_invoice, C4_InvoiceActivity.class, c4 -> {
			// Type row 1 and content row 0 ("明细") are chosen with the title "ACME". The checkout
			// shows them as the title, a space, then the content.
			clickRow(c4, R.id.invoice_list_type, 1);
			clickRow(c4, R.id.invoice_list_content, 0);
			((EditText) c4.findViewById(R.id.invoice_taitou)).setText("ACME");
			c4.findViewById(R.id.invoice_save).performClick();
		});
		assertEquals("ACME 明细", text(c1, R.id.balance_invoice_text));
		Map<String, Object> order = submit(c1);
		assertEquals("ACME", order.get("inv_payee"));
		assertEquals("明细", order.get("inv_content"));
	}

	@Test
	public void pointsScreenShowsTheDiscountAndTheServerTakesThePoints() throws Exception {
		C1_CheckOutActivity c1 = checkout();
		pick(c1, R.id.balance_score, C5_BonusActivity.class, c5 -> {
			// 250 points show a ¥2.5 discount, so 99.00 - 2.50 = 96.50 is both the new total and
			// the order amount. The store then holds 250 pay_points for the user.
			c5.bonusInput.setText("250");
			assertEquals("抵现  ¥2.5", c5.discountText.getText().toString());
			c5.findViewById(R.id.score_use).performClick();
			idleUntil(() -> c5.isFinishing());
		});
		assertEquals("250", text(c1, R.id.balance_score_text));
		assertEquals("¥96.50", text(c1, R.id.balance_total));
		Map<String, Object> order = submit(c1);
		assertEquals("96.50", String.format("%.2f", (Double) order.get("order_amount")));
		assertEquals("250", "" + server.store.where("users", "id", "1").get(0).get("pay_points"));
	}

	@Test
	public void pointsScreenRefusesEmptyTooManyZeroAndAnOrderWithoutPoints() throws Exception {
		C1_CheckOutActivity c1 = checkout();
		// The empty action leaves the points screen open, so each refusal can be tried on it in
		// turn.
		C5_BonusActivity c5 = pick(c1, R.id.balance_score, C5_BonusActivity.class, c -> {});
		View use = c5.findViewById(R.id.score_use);
		use.performClick();
		assertEquals(string(R.string.enter_score), ShadowToast.getTextOfLatestToast());
		// 501 is refused with the same message as empty input.
		c5.bonusInput.setText("501");
		use.performClick();
		assertEquals(string(R.string.enter_score), ShadowToast.getTextOfLatestToast());
		c5.bonusInput.setText("0");
		use.performClick();
		assertEquals(string(R.string.score_not_zero), ShadowToast.getTextOfLatestToast());

		// With no points left, the server refuses the amount and the screen stays open with its
		// message.
		server.store.where("users", "id", "1").get(0).put("pay_points", 0);
		c5 = pick(checkout(), R.id.balance_score, C5_BonusActivity.class, c -> {});
		c5.bonusInput.setText("10");
		c5.findViewById(R.id.score_use).performClick();
		assertEquals("该订单不可以使用示例币", ShadowToast.getTextOfLatestToast());
		assertFalse(c5.isFinishing());
	}

	@Test
	public void redEnvelopeScreenExchangesACodeAndReturnsTheChosenCoupon() throws Exception {
		C1_CheckOutActivity c1 = checkout();
		pick(c1, R.id.balance_bonus, C6_RedEnvelopeActivity.class, c6 -> {
			// Exchanging GIFT10 assigns that bonus to user 1 in the store.
			c6.bonusCodeInput.setText("GIFT10");
			c6.findViewById(R.id.exchange_button).performClick();
			idleUntil(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()));
			// Row 0 with confirmation returns the 新人红包 worth ¥10.00, whose sn is NEW10A and not
			// the exchanged code. It brings 99.00 down to 89.00.
			clickRow(c6, R.id.bonus_list, 0);
			c6.dialog.positiveButton.performClick();
		});
		assertEquals("1", server.store.where("bonuses", "sn", "GIFT10").get(0).get("user_id"));
		assertEquals("新人红包 ¥10.00", text(c1, R.id.balance_bonus_text));
		assertEquals("¥89.00", text(c1, R.id.balance_total));
		Map<String, Object> order = submit(c1);
		assertEquals("NEW10A", order.get("bonus_sn"));
		assertEquals("89.00", String.format("%.2f", (Double) order.get("order_amount")));
	}

	@Test
	public void redEnvelopeScreenAsksForACodeAndForAChoice() throws Exception {
		C6_RedEnvelopeActivity c6 = pick(checkout(), R.id.balance_bonus, C6_RedEnvelopeActivity.class, c -> {});
		c6.findViewById(R.id.exchange_button).performClick();
		assertEquals("请输入兑换码", ShadowToast.getTextOfLatestToast());
		c6.findViewById(R.id.confirm_button).performClick();
		assertEquals(string(R.string.redpaper), ShadowToast.getTextOfLatestToast());
		assertFalse(c6.isFinishing());
	}

	// ------------------------------------------------------------------ 41 to 44 paying

	/** Pays the order with UnionPay on the gateway page, which returns to the pay-return URL. */
	C1_CheckOutActivity payOnTheWeb() throws Exception {
		final C1_CheckOutActivity c1 = checkout();
		// Row 2 is the payment way paid on the gateway page. Paying then starts PayWebActivity
		// with the gateway's "pay_url".
		pick(c1, R.id.balance_pay, C2_PaymentActivity.class, c2 -> clickRow(c2, R.id.list, 2));
		pay(c1);
		idleUntil(() -> shadowOf(c1).peekNextStartedActivity() != null);
		Intent request = shadowOf(c1).getNextStartedActivity();
		PayWebActivity web = open(PayWebActivity.class, request);
		String payUrl = request.getStringExtra("pay_url");
		assertEquals(payUrl, shadowOf(web.webView).getLastLoadedUrl());
		// The web view's own part: it loads the gateway page and follows its link back.
		InputStream in = new URL(payUrl).openStream();
		String page = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		in.close();
		// The greedy leading .* makes the regex keep the last href in the page, with (?s) letting
		// dots span lines.
		String back = page.replaceAll("(?s).*href=\"([^\"]*)\".*", "$1");
		// The link is resolved against payUrl, so a relative href works too. Starting that return
		// URL finishes the web screen, and its result is handed back to the checkout.
		shadowOf(web.webView).getWebViewClient().onPageStarted(web.webView, new URL(new URL(payUrl), back).toString(), null);
		assertTrue(web.isFinishing());
		shadowOf(c1).receiveResult(request, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
		return c1;
	}

	@Test
	public void webPaymentReturnsPaidAndShowsTheSuccessDialog() throws Exception {
		// The server will report the order paid, so the gateway return marks the order with status
		// 7.
		server.answerPaidForTest(true);
		C1_CheckOutActivity c1 = payOnTheWeb();
		assertEquals("7", "" + server.store.where("orders", "id", "" + c1.orderInfo.orderId).get(0).get("status"));
		assertEquals("await_ship", orderListAfterPayDialog(c1));
	}

	@Test
	public void webPaymentLeftUnpaidSaysPaymentFailed() throws Exception {
		C1_CheckOutActivity c1 = payOnTheWeb();
		// The message view is the first child of the positive button's grandparent, the dialog's
		// content layout.
		ViewGroup dialog = (ViewGroup) c1.payDialog.positiveButton.getParent().getParent();
		assertEquals(string(R.string.pay_fail), ((TextView) dialog.getChildAt(0)).getText().toString());
		assertEquals("await_pay", orderListAfterPayDialog(c1));
	}

	@Test
	public void alipayPaysInTheAppShowsTheAmountAndLeadsToTheOrdersAwaitingShipment() throws Exception {
		PaymentSdk.answerPaidForTest(true);
		C1_CheckOutActivity c1 = checkout();
		pay(c1);
		// With the SDK answering paid, the checkout opens the success screen showing the 99.00
		// paid.
		assertEquals("99.00", next(c1, PaySuccessedActivity.class).getStringExtra("money"));
		assertEquals("await_ship", orderListAfterPayDialog(c1));
	}

	@Test
	public void alipayUnpaidSaysSoAndDoesNothingWithoutTheManifestKeys() throws Exception {
		Map<String, Object> line = new HashMap<String, Object>(server.store.where("carts", "rec_id", "1").get(0));
		line.put("rec_id", "2");
		server.store.insert("carts", line);
		C1_CheckOutActivity c1 = checkout("1");
		pay(c1);
		assertEquals(string(R.string.pay_fail), ShadowToast.getTextOfLatestToast());
		assertEquals("await_pay", orderListAfterPayDialog(c1));
		assertEquals("1", "" + server.store.where("orders", "id", "" + c1.orderInfo.orderId).get(0).get("status"));

		// Clearing toasts first means the null check below proves that no new toast was shown.
		ShadowToast.reset();
		// Clearing the app's manifest metaData removes the keys the Alipay path reads. Paying then
		// neither shows the dialog nor toasts.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
				.applicationInfo.metaData = null;
		c1 = checkout("2");
		pay(c1);
		idle();
		assertFalse(c1.payDialog.isShowing());
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void wechatPaysWithTheServersPrepayId() throws Exception {
		PaymentSdk.answerPaidForTest(true);
		final C1_CheckOutActivity c1 = checkout();
		pick(c1, R.id.balance_pay, C2_PaymentActivity.class, c2 -> clickRow(c2, R.id.list, 1));
		pay(c1);
		idleUntil(() -> c1.payDialog.isShowing());
		assertEquals("99.00", next(c1, PaySuccessedActivity.class).getStringExtra("money"));
		assertEquals("await_ship", orderListAfterPayDialog(c1));
	}

	@Test
	public void wechatWithoutPrepayIdAsksToPayAgain() throws Exception {
		PaymentSdk.answerPaidForTest(true);
		final C1_CheckOutActivity c1 = checkout();
		pick(c1, R.id.balance_pay, C2_PaymentActivity.class, c2 -> clickRow(c2, R.id.list, 1));
		submit(c1);
		// Marking the order paid before tapping pay makes the server return no prepay id, and the
		// screen asks to pay again.
		server.store.markPaid("" + c1.orderInfo.orderId);
		c1.payDialog.positiveButton.performClick();
		idleUntil(() -> "网络异常,请重新支付".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void paySuccessScreenShowsTheAmountAndOpensAllOrders() {
		// The "money" extra is shown as given. The button opens all orders with flag "all" and
		// finishes this screen.
		PaySuccessedActivity done = open(PaySuccessedActivity.class, new Intent().putExtra("money", "96.50"));
		assertEquals("96.50", text(done, R.id.money_text));
		done.findViewById(R.id.view_order_button).performClick();
		assertEquals("all", next(done, OrderActivity.class).getStringExtra("flag"));
		assertTrue(done.isFinishing());
	}
}
