/*
 * Drives the after-sales and comment screens through the server store. On the order path, a goods
 * row's action button launches AfterSalesActivity. Its pager goes from the reason page to the
 * apply form, and submitting the form writes a "returns" row that the test reads back. The
 * progress list opens the same activity at another page index. The send-back page takes its
 * express company from a spinner. OrderCommentActivity checks a comment's length before it
 * publishes into the "comments" table. Every server call replies asynchronously, so each test
 * waits with idleUntil for a toast, a finishing activity or a stored row before it asserts.
 */
package com.braneza.umanto.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.braneza.umanto.R;
import com.braneza.umanto.fragment.AfterSalesReasonFragment;
import com.braneza.umanto.fragment.AfterSalesApplyFragment;
import com.braneza.umanto.fragment.AfterSalesSendBackFragment;
import com.braneza.umanto.fragment.AfterSalesRequestFragment;
import com.braneza.umanto.protocol.ORDER_GOODS_LIST;
import com.braneza.umanto.view.pickerview.lib.WheelView;

import java.io.FileOutputStream;
import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * What follows receipt: commenting on a bought item, applying for a return with their rules, and
 * following the return's progress (jobs 53, 55 and 56).
 */
public class ReviewsAndReturnsJobsTest extends OrdersTestBase {

	/**
	 * Returns the root view of the first attached fragment of the given class, so tests need not
	 * know which pager position holds each page. It throws an AssertionError naming the class when
	 * no such fragment is attached, so the test fails with a readable message.
	 */
	private static View page(AfterSalesActivity afterSales, Class<?> type) {
		for (Fragment page : afterSales.getSupportFragmentManager().getFragments()) {
			if (type.isInstance(page)) {
				return page.getView();
			}
		}
		throw new AssertionError("no page " + type.getSimpleName());
	}

	@Test
	public void applyingForAReturnTakesAReasonThenADescriptionOfTenTo199Characters() throws Exception {
		OrderActivity orders = openOrders("test", "await_returns");
		LinearLayout goods = (LinearLayout) row(list(orders, "await_returns"), 0).findViewById(R.id.goods_layout);
		// Tapping the first goods item of the first order row must launch AfterSalesActivity with
		// index 0, the reason page.
		goods.getChildAt(0).findViewById(R.id.action_button).performClick();
		Intent intent = next(orders, AfterSalesActivity.class);
		assertEquals(0, intent.getIntExtra("index", -1));

		final AfterSalesActivity afterSales = open(AfterSalesActivity.class, intent);
		View reasons = page(afterSales, AfterSalesReasonFragment.class);
		// Next with no type or reason chosen is refused, so the pager stays on page 0.
		reasons.findViewById(R.id.next_button).performClick();
		ViewPager pager = (ViewPager) afterSales.findViewById(R.id.viewpager);
		assertEquals(0, pager.getCurrentItem());
		// Choosing a return and the wheel entry at index 5 lets Next move the pager to page 1, the
		// apply form.
		reasons.findViewById(R.id.radio_return).performClick();
		((WheelView) reasons.findViewById(R.id.reason_wheel)).setCurrentItem(5);
		reasons.findViewById(R.id.next_button).performClick();
		assertEquals(1, pager.getCurrentItem());

		View form = page(afterSales, AfterSalesApplyFragment.class);
		// The form echoes the reason picked on the wheel and labels the description field for a
		// return.
		assertEquals("其他", ((TextView) form.findViewById(R.id.message_text)).getText().toString());
		assertEquals("退货说明", ((TextView) form.findViewById(R.id.reason_label)).getText().toString());
		// The first upload slot starts a pick from the external image store for a result. The test
		// writes a real 30x30 JPEG to the path given in EXTRA_OUTPUT before answering RESULT_OK,
		// so the activity finds an image file there.
		form.findViewById(R.id.image_upload1).performClick();
		Intent pick = shadowOf(afterSales).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
		FileOutputStream photo = new FileOutputStream(((Uri) pick.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, photo);
		photo.close();
		shadowOf(afterSales).receiveResult(pick, Activity.RESULT_OK, new Intent());
		assertEquals(View.GONE, form.findViewById(R.id.place_holder1).getVisibility());
		EditText quantity = (EditText) form.findViewById(R.id.quantity_input);
		// With the quantity field emptied, one tap on plus gives "1", so the plus button treats an
		// empty field as 0.
		quantity.setText("");
		form.findViewById(R.id.quantity_plus).performClick();
		assertEquals("1", quantity.getText().toString());
		EditText description = (EditText) form.findViewById(R.id.reason_input);
		View submit = form.findViewById(R.id.submit_button);
		// This text has 8 characters, below the 10-character minimum, so submit only toasts.
		description.setText("尺码偏小穿不上了");
		submit.performClick();
		assertEquals("输入字数过短", ShadowToast.getTextOfLatestToast());
		// A zero-filled char array of 200 with every NUL replaced gives 200 copies of one
		// character, one over the 199 limit.
		description.setText(new String(new char[200]).replace('\0', '长'));
		submit.performClick();
		assertEquals("输入字数过长", ShadowToast.getTextOfLatestToast());

		// This text has 19 characters, inside 10 to 199, so the request goes to the server.
		description.setText("尺码偏小穿不上了，想退货退款，谢谢客服");
		submit.performClick();
		// The reply arrives asynchronously, and the activity finishing is the sign that it was
		// handled.
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return afterSales.isFinishing();
			}
		});
		assertEquals("申请已提交，请等待审核", ShadowToast.getTextOfLatestToast());
		// The stored row carries the wheel's reason, type "2" for the return choice, and an
		// uploaded picture name ending in .jpg.
		Map<String, Object> applied = server.store.where("returns", "rec_id", "50051").get(0);
		assertEquals("其他", applied.get("refund_reason"));
		assertEquals("2", applied.get("types"));
		assertTrue(((String) applied.get("refund_pic1")).endsWith(".jpg"));
	}

	@Test
	public void leavingTheReturnFormBeforeTheShopAnswersIsHarmless() throws Exception {
		signIn("test");
		ORDER_GOODS_LIST goods = new ORDER_GOODS_LIST();
		goods.fromJson(new JSONObject().put("rec_id", "50051").put("goods_number", "1"));
		// Opens the activity directly with a goods record holding only rec_id and goods_number,
		// without passing through the orders screen.
		ActivityController<AfterSalesActivity> left = screen(AfterSalesActivity.class, new Intent().putExtra("goods_data", goods));
		View reasons = page(left.get(), AfterSalesReasonFragment.class);
		reasons.findViewById(R.id.radio_return).performClick();
		reasons.findViewById(R.id.next_button).performClick();
		View form = page(left.get(), AfterSalesApplyFragment.class);
		((EditText) form.findViewById(R.id.reason_input)).setText("尺码偏小穿不上了，想退货退款，谢谢客服");
		// The test clicks submit and destroys the activity while holding the store's monitor. The
		// reply therefore reaches an activity that is already gone, and the test passes only if
		// nothing throws when it lands.
		synchronized (server.store) { // the shop answers only after the user has left the screen
			form.findViewById(R.id.submit_button).performClick();
			left.pause().stop().destroy();
		}
		// Once the lock is released, exactly one return must be stored for rec_id 50051.
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return server.store.where("returns", "rec_id", "50051").size() == 1;
			}
		});
	}

	@Test
	public void progressOfTheReturnsOpensTheDetailsOfAnApprovedOne() throws Exception {
		// Sets refund_status to "11" on the stored return for rec_id 50041 before the list loads,
		// so one row shows that status.
		server.store.where("returns", "rec_id", "50041").get(0).put("refund_status", "11");
		OrderActivity orders = openOrders("test", "await_returns");
		// The list's grandparent is the tab page whose bottom bar holds the progress button.
		View tab = (View) list(orders, "await_returns").getParent().getParent();
		assertEquals(View.VISIBLE, tab.findViewById(R.id.an_order_page_bottom_bar).getVisibility());
		tab.findViewById(R.id.an_order_sale_schedule).performClick();

		SaleScheduleActivity progress = open(SaleScheduleActivity.class, next(orders, SaleScheduleActivity.class));
		final ListView list = (ListView) progress.findViewById(R.id.order_list);
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null;
			}
		});
		// There are two rows: row 0 is the return with status 11, and row 1 is approved and has an
		// action.
		assertEquals(2, rows(list).getCount());
		View approved = row(list, 1);
		assertEquals(progress.getString(R.string.a6_verified), ((TextView) approved.findViewById(R.id.status)).getText().toString());
		approved.findViewById(R.id.action).performClick();
		Intent intent = next(progress, AfterSalesActivity.class);
		// The approved row's action opens AfterSalesActivity at index 3, the request details page.
		assertEquals(3, intent.getIntExtra("index", -1));
		// Rebinding row 0 into row 1's view shows that the adapter sets both action and status
		// back to GONE on a recycled view rather than keeping them visible.
		View closed = rows(list).getView(0, approved, list); // status 11 in the approved one's row
		assertEquals(View.GONE, closed.findViewById(R.id.action).getVisibility());
		assertEquals(View.GONE, closed.findViewById(R.id.status).getVisibility());

		AfterSalesActivity afterSales = open(AfterSalesActivity.class, intent);
		final View details = page(afterSales, AfterSalesRequestFragment.class);
		// The details are fetched after the page opens, so the test waits until the order number
		// is filled before reading it.
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return ((TextView) details.findViewById(R.id.text_order_no)).length() > 0;
			}
		});
		assertEquals("20251205003", ((TextView) details.findViewById(R.id.text_order_no)).getText().toString());
		assertEquals("199.00", ((TextView) details.findViewById(R.id.text_refund_amount)).getText().toString());
		assertEquals("退货说明", ((TextView) details.findViewById(R.id.reason_label)).getText().toString());
	}

	@Test
	public void progressOfTheReturnsSignedOutShowsTheServersMessageAndNoRows() throws Exception {
		// Opened without signing in, the screen still sets an adapter with zero rows and toasts
		// the server's not-signed-in message.
		SaleScheduleActivity progress = open(SaleScheduleActivity.class);
		final ListView list = (ListView) progress.findViewById(R.id.order_list);
		idleUntil(() -> list.getAdapter() != null);
		assertEquals(0, rows(list).getCount());
		assertEquals("您还没有登录", ShadowToast.getTextOfLatestToast());
	}

	/** Picks a spinner item as a tap does: the selection is told once the spinner is laid out. */
	private static void select(Spinner spinner, int position) {
		// Without animation, the selection is only reported to the listener during layout, hence
		// the explicit measure and layout at 480x100 and then idle.
		spinner.setSelection(position, false);
		spinner.measure(480, 100);
		spinner.layout(0, 0, 480, 100);
		idle();
	}

	@Test
	public void sendingGoodsBackTakesTheChosenOrTypedExpressCompany() throws Exception {
		signIn("test");
		ORDER_GOODS_LIST goods = new ORDER_GOODS_LIST();
		goods.fromJson(new JSONObject().put("rec_id", "50031").put("name", "牛仔裤"));
		AfterSalesActivity afterSales = open(AfterSalesActivity.class,
				new Intent().putExtra("goods_data", goods).putExtra("index", 2));
		AfterSalesSendBackFragment sendBack = null;
		// Keeps the last attached AfterSalesSendBackFragment; index 2 in the intent opens the
		// send-back page.
		for (Fragment page : afterSales.getSupportFragmentManager().getFragments()) {
			sendBack = page instanceof AfterSalesSendBackFragment ? (AfterSalesSendBackFragment) page : sendBack;
		}
		assertEquals("牛仔裤", ((TextView) sendBack.getView().findViewById(R.id.goods_name)).getText().toString());
		Spinner express = (Spinner) sendBack.getView().findViewById(R.id.express_spinner);
		String[] companies = afterSales.getResources().getStringArray(R.array.express_companies);
		select(express, 1);
		// Choosing a listed company puts its text from the express_companies array into
		// selectedText.
		assertEquals(companies[1], sendBack.selectedText);
		// The last array entry makes the selected row an enabled edit field. Typing there updates
		// selectedText with no further selection.
		select(express, companies.length - 1);
		EditText other = (EditText) express.getSelectedView().findViewById(R.id.edit_text);
		assertTrue(other.isEnabled());
		other.setText("韵达快递");
		assertEquals("韵达快递", sendBack.selectedText);
	}

	@Test
	public void commentingOnABoughtItemChecksItsLengthThenPublishes() throws Exception {
		OrderActivity orders = openOrders("test", "await_comment");
		LinearLayout goods = (LinearLayout) row(list(orders, "await_comment"), 0).findViewById(R.id.goods_layout);
		goods.getChildAt(0).findViewById(R.id.action_button).performClick();
		Intent intent = next(orders, OrderCommentActivity.class);
		// The await_comment row's action opens OrderCommentActivity for order 5003.
		assertEquals("5003", intent.getStringExtra("order_id"));

		OrderCommentActivity comment = open(OrderCommentActivity.class, intent);
		EditText text = (EditText) comment.findViewById(R.id.comment_edit);
		View submit = comment.findViewById(R.id.submit);
		// An empty comment is refused, and so are 201 characters; the accepted range is 1 to 200.
		submit.performClick();
		assertEquals("输入内容少于1个字", ShadowToast.getTextOfLatestToast());
		text.setText(new String(new char[201]).replace('\0', '好'));
		submit.performClick();
		assertEquals("输入内容多于200字", ShadowToast.getTextOfLatestToast());

		((RatingBar) comment.findViewById(R.id.rating)).setRating(4);
		text.setText("很合身，料子也好");
		submit.performClick();
		final OrderCommentActivity sent = comment;
		// The activity finishes only after the success reply, so the test waits for that.
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return sent.isFinishing();
			}
		});
		assertEquals(comment.getString(R.string.afc_submit_success), ShadowToast.getTextOfLatestToast());
		assertEquals("4", server.store.where("comments", "order_id", "5003").get(0).get("rank"));
	}

	@Test
	public void commentRepliesTellAFollowUpARepeatAndAnItemNotYetReceivedApart() throws Exception {
		signIn("test");
		// Each try pairs an order id with a goods id. The first 5004/7 comment is a follow-up that
		// succeeds. The identical second one is refused as a repeat. The 5005/5 comment is refused
		// because the item was not bought.
		String[][] tries = { { "5004", "7" }, { "5004", "7" }, { "5005", "5" } };
		String[] toasts = { activity.getString(R.string.append_submit_success), "已经评价过", "没有购买过商品，不可评价" };
		for (int i = 0; i < tries.length; i++) {
			ORDER_GOODS_LIST goods = new ORDER_GOODS_LIST();
			goods.fromJson(new JSONObject().put("goods_id", tries[i][1]));
			OrderCommentActivity comment = open(OrderCommentActivity.class,
					new Intent().putExtra("order_goods", goods).putExtra("order_id", tries[i][0]));
			((EditText) comment.findViewById(R.id.comment_edit)).setText("再来说两句");
			comment.findViewById(R.id.submit).performClick();
			final String toast = toasts[i];
			idleUntil(new Callable<Boolean>() {
				public Boolean call() {
					return toast.equals(ShadowToast.getTextOfLatestToast());
				}
			});
			// Only the successful first try finishes the screen; a refusal leaves it open for the
			// user.
			assertEquals(i == 0, comment.isFinishing());
		}
	}
}
