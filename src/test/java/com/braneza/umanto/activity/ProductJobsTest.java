/*
 * Drives the goods screens against the test server: each test opens an activity from an intent,
 * waits for the server's replies, clicks views, then checks toasts, the next started activity and
 * the rows left in the server's store. Many tests first change store rows, such as stock, a
 * partner URL or a user's collects, so the server answers with the case under test. detail opens
 * the goods detail and returns only when its data is bound, and cartLine reads the cart row the
 * tests check. Results of a started screen are handed back with receiveResult, because they are
 * not delivered to the caller.
 */
package com.braneza.umanto.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.braneza.umanto.R;
import com.braneza.umanto.api.CartHolder;
import com.braneza.umanto.api.GoodsDescModel;
import com.braneza.umanto.protocol.COLLECT_LIST;
import com.braneza.umanto.protocol.SPECIFICATION_VALUE;
import com.braneza.umanto.view.DragLayout;

import cn.sharesdk.framework.Platform;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 27 to 33: the goods detail with its specification, photo, parameter, comment and
 * description screens, the partner shop's goods, sharing, and the collected and liked lists.
 */
public class ProductJobsTest extends BrowseTestBase {

	/** The detail of the goods once both its own and its head's replies are shown. */
	B2_ProductDetailActivity detail(String goodsId) throws Exception {
		final B2_ProductDetailActivity b2 = open(B2_ProductDetailActivity.class,
				intent(B2_ProductDetailActivity.class).putExtra("good_id", goodsId));
		// A goods id alone is set before the name is bound; asserting on the name right after
		// return needs both conditions.
		idleUntil(() -> b2.goodsController.goods.id != null && text(b2, R.id.goods_name).length() > 0);
		return b2;
	}

	Map<String, Object> cartLine(String goodsId) {
		// The tests treat user_id "1" as the account signed in as "test"; the first row is taken,
		// and a missing cart row fails with an index error.
		return rows("carts", "user_id", "1", "goods_id", goodsId).get(0);
	}

	// ------------------------------------------------------------------ 27 goods detail

	@Test
	public void buyAddsTheGoodsAndStaysWhileAddToCartAddsAndOpensTheCart() throws Exception {
		signInHere("test");
		final B2_ProductDetailActivity b2 = detail("8");
		assertEquals("运动水壶", text(b2, R.id.goods_name));
		assertEquals("49.00", text(b2, R.id.goods_price));
		b2.findViewById(R.id.buy_button).performClick();
		idleUntilToast(string(R.string.add_success));
		// Buy adds one unit and starts no screen; the second add below raises the same cart row to
		// 2 instead of adding a new row.
		assertEquals(1L, ((Number) cartLine("8").get("number")).longValue());
		assertNull(shadowOf(b2).getNextStartedActivity());
		b2.findViewById(R.id.addtocart_button).performClick();
		// peek leaves the started intent in place so next can still take and check it.
		idleUntil(() -> shadowOf(b2).peekNextStartedActivity() != null);
		next(b2, C0_ShoppingCartActivity.class);
		assertEquals(2L, ((Number) cartLine("8").get("number")).longValue());
	}

	@Test
	public void collectTogglesOnTheServerAndSignedOutGoesToSignIn() throws Exception {
		B2_ProductDetailActivity out = detail("8");
		// Signed out, the click only shows the sign-in toast and starts the sign-in screen; no
		// collect row is written.
		out.findViewById(R.id.collect_layout).performClick();
		assertEquals(string(R.string.signin_toast), ShadowToast.getTextOfLatestToast());
		next(out, A0_SigninActivity.class);

		signInHere("test");
		final B2_ProductDetailActivity b2 = detail("8");
		b2.findViewById(R.id.collect_layout).performClick();
		idleUntilToast(string(R.string.handle_collect_success));
		assertEquals(1, rows("collects", "user_id", "1", "goods_id", "8").size());
		// The same button toggles: a second click removes the collect row again on the server.
		b2.findViewById(R.id.collect_layout).performClick();
		idleUntilToast("取消收藏");
		assertTrue(rows("collects", "user_id", "1", "goods_id", "8").isEmpty());
	}

	@Test
	public void aFlashSaleOutOfStockShowsSoldOutAndBuyingOtherOutOfStockGoodsShowsTheRefusal() throws Exception {
		// Stock is changed in the store before the screen opens, so the server's reply already
		// shows zero stock.
		rows("goods", "id", "5").get(0).put("goods_number", 0);
		B2_ProductDetailActivity b2 = detail("5");
		assertEquals(View.VISIBLE, b2.findViewById(R.id.soldout_button).getVisibility());
		assertEquals(View.GONE, b2.findViewById(R.id.buy_button).getVisibility());
		assertEquals(View.GONE, b2.findViewById(R.id.addtocart_button).getVisibility());

		signInHere("test");
		B2_ProductDetailActivity wallet = detail("4");
		// Goods 4 still shows its buy button; the server refuses the add, so no cart row appears.
		wallet.findViewById(R.id.buy_button).performClick();
		idleUntilToast("库存不足");
		assertTrue(rows("carts", "user_id", "1", "goods_id", "4").isEmpty());
	}

	@Test
	public void draggingTheHeadUpLoadsTheDescription() throws Exception {
		final B2_ProductDetailActivity b2 = detail("1");
		DragLayout drag = (DragLayout) b2.findViewById(R.id.product_detail_dragLayout);
		// The head is read to its end first; only then does the layout take the drag.
		ScrollView head = (ScrollView) ((ViewGroup) drag.getChildAt(0)).getChildAt(0);
		// Scrolling the head to its bottom first lets the layout take the drag that follows.
		head.scrollTo(0, head.getChildAt(0).getHeight());
		// The drag starts at three quarters of the height in the middle and makes ten moves of
		// from/10 each, 10 ms apart; for a height of 800, from is 600 and y goes 540, 480 and so
		// on down to 0, with the release at 110 ms.
		int x = drag.getWidth() / 2, from = drag.getHeight() * 3 / 4;
		long down = SystemClock.uptimeMillis();
		drag.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, from, 0));
		for (int i = 1; i <= 10; i++) {
			drag.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, x, from - i * from / 10, 0));
		}
		drag.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, x, 0, 0));
		final WebView desc = (WebView) b2.findViewById(R.id.goods_desc_info);
		// The description is loaded with loadDataWithBaseURL; the loading view must be hidden once
		// it is shown.
		idleUntil(() -> shadowOf(desc).getLastLoadDataWithBaseURL() != null);
		assertTrue(shadowOf(desc).getLastLoadDataWithBaseURL().data.contains("100%纯棉"));
		assertEquals(View.GONE, b2.findViewById(R.id.view_loading).getVisibility());
	}

	// ------------------------------------------------------------------ 28 specification

	@Test
	public void specGoodsGoThroughTheSpecificationScreenBeforeTheCart() throws Exception {
		signInHere("test");
		B2_ProductDetailActivity b2 = detail("1");
		b2.findViewById(R.id.buy_button).performClick();
		Intent request = next(b2, SpecificationActivity.class);
		// Opened from the buy button the screen gets flag "1"; from the head row below it gets
		// "0".
		assertEquals("1", request.getStringExtra("flag"));
		SpecificationActivity spec = open(SpecificationActivity.class, request);
		ListView specs = (ListView) spec.findViewById(R.id.specification_list);
		// Goods 1 has two specifications, one row each.
		assertEquals(2, specs.getChildCount());
		// Required specifications start at their first value; the user picks 白色 and L.
		GridView colours = (GridView) specs.getChildAt(0).findViewById(R.id.specification_value_grid);
		// Picks the second value of the first grid and the third of the second; idle lets each
		// grid redraw its selection before the next click.
		colours.getChildAt(1).findViewById(R.id.text).performClick();
		idle();
		GridView sizes = (GridView) specs.getChildAt(1).findViewById(R.id.specification_value_grid);
		sizes.getChildAt(2).findViewById(R.id.text).performClick();
		idle();
		spec.findViewById(R.id.specification_plus).performClick();
		// Quantity starts at 1, so one plus click gives 2.
		assertEquals("2", text(spec, R.id.specification_quantity));
		spec.findViewById(R.id.specification_ok).performClick();
		assertTrue(spec.isFinishing());
		// The result is passed back by hand; with it the detail makes the cart request whose spec
		// ids and number are checked below.
		shadowOf(b2).receiveResult(request, shadowOf(spec).getResultCode(), null);
		idleUntilToast(string(R.string.add_success));
		Map<String, Object> line = cartLine("1");
		assertEquals("[102, 105]", line.get("spec"));
		assertEquals(2L, ((Number) line.get("number")).longValue());
	}

	@Test
	public void quantityStaysBetweenOneAndTheStockAndTheHeadRowOpensWithDefaults() throws Exception {
		// With stock 1 the quantity is kept between 1 and 1: plus stays at 1, and both minus
		// clicks stay at 1.
		rows("goods", "id", "2").get(0).put("goods_number", 1);
		B2_ProductDetailActivity b2 = detail("2");
		b2.findViewById(R.id.goods_spec_layout).performClick();
		Intent request = next(b2, SpecificationActivity.class);
		assertEquals("0", request.getStringExtra("flag"));
		// Opening the specification screen from the head row preselects the first value of the
		// required specification in the shared CartHolder.
		assertEquals("201", ((SPECIFICATION_VALUE) CartHolder.getInstance().selectedSpecs.get(0)).id);
		SpecificationActivity spec = open(SpecificationActivity.class, request);
		spec.findViewById(R.id.specification_plus).performClick();
		spec.findViewById(R.id.specification_minus).performClick();
		spec.findViewById(R.id.specification_minus).performClick();
		assertEquals("1", text(spec, R.id.specification_quantity));
		spec.findViewById(R.id.specification_ok).performClick();
		// Confirming from the head row sets no OK result.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(spec).getResultCode());
	}

	// ------------------------------------------------------------------ 29 photos, parameters, comments, description

	@Test
	public void headRowsOpenPhotosParametersCommentsAndDescription() throws Exception {
		B2_ProductDetailActivity b2 = detail("1");
		ViewPager photos = (ViewPager) b2.findViewById(R.id.goods_photo_pager);
		// Goods 1 has two photos; the photo screen opened from the first shows the same two.
		assertEquals(2, photos.getAdapter().getCount());
		photos.getChildAt(0).performClick();
		Intent photo = next(b2, B3_ProductPhotoActivity.class);
		B3_ProductPhotoActivity b3 = open(B3_ProductPhotoActivity.class, photo);
		assertEquals(2, ((ViewPager) b3.findViewById(R.id.photo_pager)).getAdapter().getCount());

		b2.findViewById(R.id.goods_param_layout).performClick();
		B4_ProductParamActivity b4 = open(B4_ProductParamActivity.class, next(b2, B4_ProductParamActivity.class));
		assertEquals(2, ((ListView) b4.findViewById(R.id.paramlist)).getAdapter().getCount());

		b2.findViewById(R.id.goods_comment_layout).performClick();
		final B5_ProductCommentActivity b5 = open(B5_ProductCommentActivity.class, next(b2, B5_ProductCommentActivity.class));
		final ListView comments = (ListView) b5.findViewById(R.id.xListView);
		idleUntil(() -> comments.getAdapter() != null);
		// The count is the two comments plus one more adapter item.
		assertEquals(1 + 2, comments.getAdapter().getCount());

		b2.findViewById(R.id.goods_desc_layout).performClick();
		B6_ProductDescActivity b6 = open(B6_ProductDescActivity.class, next(b2, B6_ProductDescActivity.class));
		final WebView desc = (WebView) b6.findViewById(R.id.goods_desc_web);
		idleUntil(() -> shadowOf(desc).getLastLoadDataWithBaseURL() != null);
		assertTrue(shadowOf(desc).getLastLoadDataWithBaseURL().data.contains("100%纯棉"));
	}

	@Test
	public void photoScreenAddsTheGoodsToTheCartOnlyWhileTheServerTakesThem() throws Exception {
		signInHere("test");
		B2_ProductDetailActivity b2 = detail("8");
		((ViewPager) b2.findViewById(R.id.goods_photo_pager)).getChildAt(0).performClick();
		B3_ProductPhotoActivity b3 = open(B3_ProductPhotoActivity.class, next(b2, B3_ProductPhotoActivity.class));
		b3.findViewById(R.id.photo_action).performClick();
		idleUntilToast(string(R.string.add_success));
		// The toast is reset so the refusal below is the latest toast and not the earlier success.
		ShadowToast.reset();
		// With one unit already in the cart and stock set to 1, the server refuses the next add.
		rows("goods", "id", "8").get(0).put("goods_number", 1);
		Field model = B3_ProductPhotoActivity.class.getDeclaredField("goodsModel");
		model.setAccessible(true);
		((GoodsDescModel) model.get(b3)).addResponseListener(listener);
		b3.findViewById(R.id.photo_action).performClick();
		idleUntilNotified(1);
		assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
		// The refused add leaves the cart row at 1.
		assertEquals(1L, ((Number) cartLine("8").get("number")).longValue());
		b3.findViewById(R.id.photo_cart).performClick();
		next(b3, C0_ShoppingCartActivity.class);
	}

	@Test
	public void goodsWithoutCommentsOrParametersShowTheEmptyViews() throws Exception {
		detail("9"); // leaves the goods where the parameter screen reads them
		// No goods id is passed; the screen shows goods 9, which has no parameters.
		B4_ProductParamActivity b4 = open(B4_ProductParamActivity.class, intent(B4_ProductParamActivity.class));
		assertEquals(View.VISIBLE, b4.findViewById(R.id.empty).getVisibility());
		final B5_ProductCommentActivity b5 = open(B5_ProductCommentActivity.class,
				intent(B5_ProductCommentActivity.class).putExtra("id", 9));
		idleUntil(() -> b5.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, b5.findViewById(R.id.xListView).getVisibility());
	}

	// ------------------------------------------------------------------ 30 partner shop goods

	@Test
	public void partnerGoodsBuyOnTheirPageAndCollectTogglesOnTheServer() throws Exception {
		signInHere("test");
		final B2_OtherProductDetailActivity other = open(B2_OtherProductDetailActivity.class,
				intent(B2_OtherProductDetailActivity.class).putExtra("good_id", "9"));
		// Waiting on the price shows the reply is bound before name and price are checked.
		idleUntil(() -> text(other, R.id.goods_price).length() > 0);
		assertEquals("设计师帽子", text(other, R.id.goods_name));
		assertEquals("239.00", text(other, R.id.goods_price));
		ListView related = (ListView) other.findViewById(R.id.related_list);
		// Row 0 is built afresh from the adapter so its name can be read.
		View first = related.getAdapter().getView(0, null, related);
		assertEquals("羊毛围巾", ((TextView) first.findViewById(R.id.product_name)).getText().toString());
		// Own-shop related goods open the normal detail and partner goods the partner detail, each
		// with its good_id.
		related.performItemClick(first, 0, 0);
		assertEquals("7", next(other, B2_ProductDetailActivity.class).getStringExtra("good_id"));
		related.performItemClick(null, 1, 1);
		assertEquals("10", next(other, B2_OtherProductDetailActivity.class).getStringExtra("good_id"));
		other.findViewById(R.id.buy_button).performClick();
		// Buy on a partner goods opens its "url" from the store in WebActivity instead of adding
		// to a cart.
		Intent web = next(other, WebActivity.class);
		assertEquals("http://partner.shop.example/goods/9", web.getStringExtra("url"));

		other.findViewById(R.id.collect_layout).performClick();
		idleUntilToast(string(R.string.handle_collect_success));
		assertEquals(1, rows("collects", "user_id", "1", "goods_id", "9").size());
		other.findViewById(R.id.collect_layout).performClick();
		idleUntilToast("取消收藏");
		assertTrue(rows("collects", "user_id", "1", "goods_id", "9").isEmpty());

		other.findViewById(R.id.goods_comment_layout).performClick();
		// The comment screen is told the partner goods' type with the extra "1".
		assertEquals("1", next(other, B5_ProductCommentActivity.class).getStringExtra("type"));
	}

	@Test
	public void partnerGoodsSignedOutCollectGoesToSignInAndNoUrlBuysNothing() throws Exception {
		// An empty URL leaves buy with nothing to open, so no screen starts.
		rows("goods", "id", "10").get(0).put("url", "");
		final B2_OtherProductDetailActivity other = open(B2_OtherProductDetailActivity.class,
				intent(B2_OtherProductDetailActivity.class).putExtra("good_id", "10"));
		idleUntil(() -> text(other, R.id.goods_price).length() > 0);
		other.findViewById(R.id.buy_button).performClick();
		assertNull(shadowOf(other).getNextStartedActivity());
		other.findViewById(R.id.collect_layout).performClick();
		// A signed-out collect shows the partner page's own toast and goes to sign-in.
		assertEquals(string(R.string.goods_collect_no_login), ShadowToast.getTextOfLatestToast());
		next(other, A0_SigninActivity.class);
	}

	// ------------------------------------------------------------------ 31 share

	@Test
	public void sharingGoodsToWechatSendsAWebPageCard() throws Exception {
		B2_ProductDetailActivity b2 = detail("1");
		b2.findViewById(R.id.title_right).performClick();
		// The title button opens sharing; shareTo returns the params handed to the Wechat
		// platform.
		Platform.ShareParams card = shareTo("Wechat");
		assertEquals("亲爱的，这件宝贝很配你！", card.title);
		assertEquals("http://api.shop.example/goods_share.php?goods_id=1", card.url);
		assertEquals(Platform.SHARE_WEBPAGE, card.shareType);
	}

	@Test
	public void theChatButtonOfTheDetailOpensCustomerService() throws Exception {
		B2_ProductDetailActivity b2 = detail("1");
		b2.findViewById(R.id.share_button).performClick();
		// The share_button view opens LoginActivity with message_to 1.
		assertEquals(1, next(b2, LoginActivity.class).getIntExtra("message_to", 0));
	}

	// ------------------------------------------------------------------ 32 collected goods

	@Test
	public void collectedGoodsAreRemovedInEditModeAndOpenTheirDetail() throws Exception {
		signInHere("test");
		final E5_CollectionActivity e5 = open(E5_CollectionActivity.class, intent(E5_CollectionActivity.class));
		idleUntil(() -> e5.collectionAdapter != null);
		ListView list = (ListView) e5.findViewById(R.id.collection_gridview);
		// The first data row sits after the header views; its second cell opens goods 2.
		View row = list.getChildAt(list.getHeaderViewsCount());
		row.findViewById(R.id.second).performClick();
		assertEquals("2", next(e5, B2_ProductDetailActivity.class).getStringExtra("good_id"));
		e5.findViewById(R.id.collection_edit).performClick();
		assertEquals(string(R.string.editing), text(e5, R.id.collection_edit));
		// Idle lets the rows redraw in edit mode; the row is read again because the views were
		// rebuilt.
		idle();
		row = list.getChildAt(list.getHeaderViewsCount());
		row.findViewById(R.id.collect_grid_item_close).performClick();
		// Removing goods 3 leaves one collected item, and the server keeps the collect for goods
		// 2.
		idleUntil(() -> e5.collectionManager.collectItems.size() == 1);
		assertTrue(rows("collects", "user_id", "1", "goods_id", "3").isEmpty());
		assertEquals(1, rows("collects", "user_id", "1", "goods_id", "2").size());
	}

	@Test
	public void collectedGoodsLoadMoreAfterTheLastOneUntilTheServerHasNoMore() throws Exception {
		// Ten collects, rec_id 100 to 109 for goods 1 to 10, are added for user 1, so the list has
		// more than one page.
		for (int i = 0; i < 10; i++) {
			Map<String, Object> collect = new HashMap<String, Object>();
			collect.put("rec_id", "" + (100 + i));
			collect.put("user_id", "1");
			collect.put("goods_id", "" + (1 + i));
			server.store.insert("collects", collect);
		}
		signInHere("test");
		final E5_CollectionActivity e5 = open(E5_CollectionActivity.class, intent(E5_CollectionActivity.class));
		// The first page holds 10 items.
		idleUntil(() -> e5.collectionManager.collectItems.size() == 10);
		ListView list = (ListView) e5.findViewById(R.id.collection_gridview);
		// The last adapter item is the footer; its first child loads the next page when clicked.
		ViewGroup footer = (ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		footer.getChildAt(0).performClick();
		idleUntil(() -> e5.collectionManager.collectItems.size() == 12);
		assertEquals("1", ((COLLECT_LIST) e5.collectionManager.collectItems.get(11)).collectId);
		// After the last page, which brings the total to 12 and ends with collect id 1, the
		// load-more view is hidden.
		assertEquals(View.GONE, footer.getChildAt(0).getVisibility());
	}

	@Test
	public void noCollectedGoodsShowTheEmptyViewAndDisableEdit() throws Exception {
		// Moving every collect to user 0 leaves user 1 with none, so the server returns an empty
		// list.
		for (Map<String, Object> c : rows("collects", "user_id", "1")) {
			c.put("user_id", "0");
		}
		signInHere("test");
		final E5_CollectionActivity e5 = open(E5_CollectionActivity.class, intent(E5_CollectionActivity.class));
		idleUntil(() -> e5.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
		assertEquals(string(R.string.collection_fail), ShadowToast.getTextOfLatestToast());
		// With nothing to edit, the edit button is disabled.
		assertFalse(e5.findViewById(R.id.collection_edit).isEnabled());
	}

	// ------------------------------------------------------------------ 33 liked and commented

	@Test
	public void myLikedListsCollectedGoodsAndLikedSubjectsWhichOpenTheArticle() throws Exception {
		signInHere("test");
		// Holding the store's lock keeps the server's reply back until this screen is destroyed;
		// the test goes on only if that late reply is handled.
		synchronized (server.store) { // the shop answers only after the user has left the screen
			ActivityController<MyLikedActivity> left = screen(MyLikedActivity.class, intent(MyLikedActivity.class).putExtra("flag", "1"));
			idle();
			left.pause().stop().destroy();
		}
		MyLikedActivity liked = open(MyLikedActivity.class, intent(MyLikedActivity.class).putExtra("flag", "1"));
		assertEquals("我喜欢的", text(liked, R.id.title));
		final ListView goods = (ListView) liked.findViewById(R.id.liked_goods_list);
		idleUntil(() -> goods.getAdapter() != null);
		// Header and footer views are subtracted, leaving the single data row.
		assertEquals(1, goods.getAdapter().getCount() - goods.getHeaderViewsCount() - goods.getFooterViewsCount());
		goods.getChildAt(goods.getHeaderViewsCount()).findViewById(R.id.good_one).performClick();
		assertEquals("3", next(liked, B2_ProductDetailActivity.class).getStringExtra("good_id"));
		liked.findViewById(R.id.liked_subject).performClick();
		idle();
		final ListView subjects = (ListView) liked.findViewById(R.id.liked_subject_list);
		idleUntil(() -> subjects.getAdapter() != null);
		assertEquals(1, subjects.getAdapter().getCount() - subjects.getHeaderViewsCount() - subjects.getFooterViewsCount());
		// Position 1 is the first data row after the header and opens its article with id, name
		// and image path.
		subjects.performItemClick(null, 1, 1);
		Intent article = next(liked, ArticleDetailActivity.class);
		assertEquals("11", article.getStringExtra("id"));
		assertEquals("冬季穿搭指南", article.getStringExtra("name"));
		assertEquals("images/article/11.jpg", article.getStringExtra("imageUrl"));
	}

	@Test
	public void myLikedAndMyCommentedSayTheNetworkFailedWhenTheServerIsDown() throws Exception {
		signInHere("test");
		// With the server stopped, both flag 1 and flag 2 report the network error.
		server.stop();
		open(MyLikedActivity.class, intent(MyLikedActivity.class).putExtra("flag", "1"));
		idleUntilToast(string(R.string.network_error));
		// Reset so the second wait cannot be met by the first toast.
		ShadowToast.reset();
		open(MyLikedActivity.class, intent(MyLikedActivity.class).putExtra("flag", "2"));
		idleUntilToast(string(R.string.network_error));
	}

	@Test
	public void myCommentedListsTheGoodsAndSubjectsCommentedOn() throws Exception {
		signInHere("test");
		MyLikedActivity commented = open(MyLikedActivity.class, intent(MyLikedActivity.class).putExtra("flag", "2"));
		assertEquals("我评论的", text(commented, R.id.title));
		final ListView goods = (ListView) commented.findViewById(R.id.liked_goods_list);
		idleUntil(() -> goods.getAdapter() != null);
		assertEquals(1, goods.getAdapter().getCount() - goods.getHeaderViewsCount() - goods.getFooterViewsCount());
		commented.findViewById(R.id.liked_subject).performClick();
		idle();
		final ListView subjects = (ListView) commented.findViewById(R.id.liked_subject_list);
		idleUntil(() -> subjects.getAdapter() != null);
		subjects.performItemClick(null, 1, 1);
		assertEquals("12", next(commented, ArticleDetailActivity.class).getStringExtra("id"));
	}

	@Test
	public void nothingLikedShowsBothEmptyViews() throws Exception {
		// This account has nothing liked.
		signInHere("13900000000");
		MyLikedActivity liked = open(MyLikedActivity.class, intent(MyLikedActivity.class).putExtra("flag", "1"));
		// Clicking the subject tab shows its list so its empty view can appear.
		liked.findViewById(R.id.liked_subject).performClick();
		final View goodsEmpty = emptyViewOf(liked, R.id.liked_goods_list);
		final View subjectsEmpty = emptyViewOf(liked, R.id.liked_subject_list);
		idleUntil(() -> goodsEmpty.getVisibility() == View.VISIBLE && subjectsEmpty.getVisibility() == View.VISIBLE);
	}

	static View emptyViewOf(Activity a, int list) {
		idle();
		// The empty view is found through the list's grandparent; idle first lets the views be
		// laid out.
		return ((ViewGroup) a.findViewById(list).getParent().getParent()).findViewById(R.id.empty_view);
	}
}
