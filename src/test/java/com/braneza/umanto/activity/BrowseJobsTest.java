/*
 * Drives the browse screens under Robolectric: each test opens a screen with an intent, then taps
 * its views or calls its JS bridge and web clients by hand. It checks the next started activity,
 * toasts, image resources and the rows in the server's store. WebViews load nothing here, so the
 * object registered as "interface" and the WebViewClient or WebChromeClient are fetched from the
 * shadow and invoked where a page would call them. Fragments are shown in a plain host activity
 * and can be detached and reattached to test view recreation. ProductDataManager.pageSize is
 * static and shared by every test, so it is reset after each one.
 */
package com.braneza.umanto.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.braneza.umanto.R;
import com.braneza.umanto.api.ProductDataManager;
import com.braneza.umanto.fragment.AllSingleFragment;
import com.braneza.umanto.fragment.SubjectListFragment;
import com.braneza.umanto.fragment.TeMaiMainFragment;
import com.braneza.umanto.protocol.BRAND;
import com.braneza.umanto.protocol.FILTER;

import cn.sharesdk.framework.Platform;

import java.net.URL;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 20 to 23, 25, 26 and 47: article and activity pages with their like, comment and JS bridge,
 * the banner and partner web pages, search, the product list, the brand and sub-category screens,
 * the alternate home feeds, and the push messages. Pages load nothing under Robolectric, so the
 * tests call the JS bridge and the WebViewClient where the page would.
 */
public class BrowseJobsTest extends BrowseTestBase {

	/**
	 * Runs after every test, so a test that shrinks the static page size, as the paging test does
	 * with 4, cannot carry it into the next test's product lists.
	 */
	@After
	public void defaultPageSize() {
		// The empty-search test expects 10 rows on a first page, in line with this value.
		ProductDataManager.pageSize = 10;
	}

	/**
	 * Both ArticleDetailActivity and GuaJiangActivity are opened with this intent. The "id" extra
	 * picks the article and ends up in the loaded page URL, while "name" and "imageUrl" are fixed.
	 * The activity-page tests add their own "type" extra on top.
	 */
	static Intent article(Class<?> type, String id) {
		return intent(type).putExtra("id", id).putExtra("name", "T恤的十种穿法").putExtra("imageUrl", "images/article/12.jpg");
	}

	/** The resource the image shows, 0 before it shows one. */
	static int drawable(Activity a, int id) {
		// getDrawable answers null until the image has been given something to show, so the null
		// check yields 0 rather than throwing. Otherwise the shadow reports the resource id the
		// drawable was created from, which tests compare with R.drawable constants.
		Drawable shown = ((ImageView) a.findViewById(id)).getDrawable();
		return shown == null ? 0 : shadowOf(shown).getCreatedFromResId();
	}

	static int rows(ListView list) {
		// A ListView with headers or footers wraps its data adapter, and the wrapper counts those
		// extra views too. Subtracting them leaves only data rows: for example, 8 goods plus one
		// load-more footer give 9 - 0 - 1 = 8.
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	B1_ProductListActivity productList(Intent request) throws Exception {
		final B1_ProductListActivity b1 = open(B1_ProductListActivity.class, request);
		// The wait ends either when the first page has arrived or when the empty view is shown.
		// Callers can then check either outcome without racing the request.
		idleUntil(() -> b1.productModel.productList.size() > 0 || b1.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE);
		return b1;
	}

	// ------------------------------------------------------------------ 20 article

	@Test
	public void articleLikeIsKeptOnExitAndACommentIsPublished() throws Exception {
		// The rows queried below expect user_id "1" for this signed-in user.
		signInHere("test");
		// screen() hands back the controller rather than the activity, so the test can later drive
		// pause, stop and destroy itself.
		ActivityController<ArticleDetailActivity> first = screen(ArticleDetailActivity.class,
				article(ArticleDetailActivity.class, "12"));
		final ArticleDetailActivity a = first.get();
		WebView page = (WebView) a.findViewById(R.id.webView);
		// The page URL is built from the "id" extra, and the user agent must end with ";ShopApp".
		assertEquals("http://api.shop.example/article.php?id=12", shadowOf(page).getLastLoadedUrl());
		assertTrue(page.getSettings().getUserAgentString().endsWith(";ShopApp"));
		// The like status arrives asynchronously, and the image shows no resource (0) until then.
		// Waiting for the unliked drawable makes the click act on a loaded status.
		idleUntil(() -> drawable(a, R.id.like_img) == R.drawable.like);
		a.findViewById(R.id.like_rl).performClick();
		// The tap swaps the image at once. The likes row is only written after the screen is
		// destroyed, as checked further down.
		assertEquals(R.drawable.home_article_like_select, drawable(a, R.id.like_img));

		a.findViewById(R.id.comment).performClick();
		assertEquals(View.VISIBLE, a.findViewById(R.id.comment_rl).getVisibility());
		((EditText) a.findViewById(R.id.mycomment)).setText("nice");
		a.findViewById(R.id.publish_button).performClick();
		idleUntilToast(string(R.string.comment_check));
		// The stored comment carries comment_type "1" and the article id in id_value. The page is
		// then reloaded exactly once so it can show the new comment.
		assertEquals(1, rows("comments", "user_id", "1", "comment_type", "1", "id_value", "12", "content", "nice").size());
		assertEquals(1, shadowOf(page).getReloadInvocations());

		// Destroying the screen is what sends the like: the row only has to appear after this.
		// Reopening the same article then shows like_hot, taken from the server's status.
		first.pause().stop().destroy();
		idleUntil(() -> rows("likes", "user_id", "1", "article_id", "12").size() == 1);
		final ArticleDetailActivity again = open(ArticleDetailActivity.class, article(ArticleDetailActivity.class, "12"));
		idleUntil(() -> drawable(again, R.id.like_img) == R.drawable.like_hot);
	}

	@Test
	public void articleStaysOpenWhenItsLikeStatusCannotBeLoaded() throws Exception {
		signInHere("test");
		// With the server stopped, the like status request fails. The fixed half-second sleep
		// gives that failure time to come back before idle() runs what it queued, and the screen
		// must still be open afterwards.
		server.stop();
		ArticleDetailActivity a = open(ArticleDetailActivity.class, article(ArticleDetailActivity.class, "12"));
		Thread.sleep(500); // the like status request fails
		idle();
		assertFalse(a.isFinishing());
	}

	@Test
	public void articleRefusesEmptyCommentsAndSendsSignedOutUsersToSignIn() throws Exception {
		// Nobody is signed in. An empty publish is refused with the 1-200 character toast before
		// any sign-in check, while a like tap toasts that the user is signed out and opens
		// sign-in.
		ArticleDetailActivity a = open(ArticleDetailActivity.class, article(ArticleDetailActivity.class, "12"));
		a.findViewById(R.id.publish_button).performClick();
		assertEquals("请输入1-200个字", ShadowToast.getTextOfLatestToast());
		a.findViewById(R.id.like_rl).performClick();
		assertEquals("您还没有登录", ShadowToast.getTextOfLatestToast());
		next(a, A0_SigninActivity.class);
		// Opening the comment box when signed out also leads to sign-in rather than showing the
		// box.
		a.findViewById(R.id.comment).performClick();
		next(a, A0_SigninActivity.class);
	}

	@Test
	public void articleBridgeOpensGoodsAndTheCommentBox() throws Exception {
		ArticleDetailActivity a = open(ArticleDetailActivity.class, article(ArticleDetailActivity.class, "12"));
		// The activity registers its bridge under the name "interface". The shadow returns that
		// object, so the test calls the methods a page script would.
		ArticleDetailActivity.MyJavaScriptInterface page = (ArticleDetailActivity.MyJavaScriptInterface)
				shadowOf((WebView) a.findViewById(R.id.webView)).getJavascriptInterface("interface");
		// ziying and gotoziyingxiangqing each open B2_ProductDetailActivity, while wailian and
		// gotowailianxiangqing open B2_OtherProductDetailActivity. Each passes its argument on
		// unchanged as "good_id".
		page.ziying("1");
		assertEquals("1", next(a, B2_ProductDetailActivity.class).getStringExtra("good_id"));
		page.gotoziyingxiangqing("2");
		assertEquals("2", next(a, B2_ProductDetailActivity.class).getStringExtra("good_id"));
		page.wailian("9");
		assertEquals("9", next(a, B2_OtherProductDetailActivity.class).getStringExtra("good_id"));
		page.gotowailianxiangqing("10");
		assertEquals("10", next(a, B2_OtherProductDetailActivity.class).getStringExtra("good_id"));
		page.doComment();
		// idle() lets any work the bridge call queued run before the box's visibility is read.
		idle();
		assertEquals(View.VISIBLE, a.findViewById(R.id.comment_rl).getVisibility());
	}

	// ------------------------------------------------------------------ 21 activity page

	@Test
	public void activityPageTellsThePageTheUserIsInAndTakesLikesAndComments() throws Exception {
		signInHere("test");
		// Type "0" shows the like and comment bar at the bottom and hides the share button; type
		// "1", in the next test, does the opposite.
		ActivityController<GuaJiangActivity> opened = screen(GuaJiangActivity.class,
				article(GuaJiangActivity.class, "13").putExtra("type", "0"));
		final GuaJiangActivity g = opened.get();
		WebView page = (WebView) g.findViewById(R.id.mWebView);
		assertEquals("http://api.mall.example/article.php?id=13", shadowOf(page).getLastLoadedUrl());
		assertEquals(View.VISIBLE, g.findViewById(R.id.bottom).getVisibility());
		assertEquals(View.GONE, g.findViewById(R.id.title_right).getVisibility());
		// No page ever finishes loading here, so the test calls onPageFinished itself. The client
		// then loads a javascript: URL that hands "YES" to the page's postStr while a user is
		// signed in, and "NO" when signed out, as the next test shows.
		shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
		assertEquals("javascript:postStr('YES')", shadowOf(page).getLastLoadedUrl());

		idleUntil(() -> drawable(g, R.id.imageView_like) == R.drawable.like);
		// On this screen rel3 is the like control. Its selected drawable shows at once, and the
		// likes row again only appears once the screen is destroyed.
		g.findViewById(R.id.rel3).performClick();
		assertEquals(R.drawable.ic_action_favourite_selected, drawable(g, R.id.imageView_like));
		g.findViewById(R.id.comment).performClick();
		((EditText) g.findViewById(R.id.comment_et)).setText("好活动");
		g.findViewById(R.id.send_comment).performClick();
		// The success toast marks the end of the comment request, so the comment row can be
		// checked afterwards.
		idleUntilToast(string(R.string.inf_commentsuccess));
		assertEquals(1, rows("comments", "user_id", "1", "id_value", "13", "content", "好活动").size());
		opened.pause().stop().destroy();
		idleUntil(() -> rows("likes", "user_id", "1", "article_id", "13").size() == 1);
	}

	@Test
	public void activityPageOfTypeOneOnlySharesAndSignedOutItsBridgeOpensSignInAndSignUp() throws Exception {
		GuaJiangActivity g = open(GuaJiangActivity.class, article(GuaJiangActivity.class, "13").putExtra("type", "1"));
		WebView page = (WebView) g.findViewById(R.id.mWebView);
		assertEquals(View.GONE, g.findViewById(R.id.bottom).getVisibility());
		assertEquals(View.VISIBLE, g.findViewById(R.id.title_right).getVisibility());
		// Signed out here, so the finished page is told "NO".
		shadowOf(page).getWebViewClient().onPageFinished(page, "http://api.mall.example/article.php?id=13");
		assertEquals("javascript:postStr('NO')", shadowOf(page).getLastLoadedUrl());
		GuaJiangActivity.MyJavaScriptInterface bridge = (GuaJiangActivity.MyJavaScriptInterface)
				shadowOf(page).getJavascriptInterface("interface");
		// The bridge's sign-in and sign-up calls each start their own screen.
		bridge.gotodenglu();
		next(g, A0_SigninActivity.class);
		bridge.gotozhuce();
		next(g, A1_SignupActivity.class);
		// The share button opens the share dialog. shareTo picks WechatMoments in it and returns
		// the last params that platform received, whose url is the article page.
		g.findViewById(R.id.title_right).performClick();
		Platform.ShareParams card = shareTo("WechatMoments");
		assertEquals("http://api.mall.example/article.php?id=13", card.url);
	}

	// ------------------------------------------------------------------ 22 web pages

	@Test
	public void bannerPageBridgeOpensTheAppsScreens() throws Exception {
		// No "imageurl" extra is given and the share button is gone; the next test passes one and
		// taps the button. The "title" extra is shown as the screen title.
		BannerWebActivity web = open(BannerWebActivity.class, intent(BannerWebActivity.class)
				.putExtra("url", "http://api.shop.example/article.php?id=11").putExtra("title", "冬季专题"));
		assertEquals("冬季专题", text(web, R.id.title));
		assertEquals(View.GONE, web.findViewById(R.id.title_right).getVisibility());
		BannerWebActivity.MyJavaScriptInterface page = (BannerWebActivity.MyJavaScriptInterface)
				shadowOf((WebView) web.findViewById(R.id.web)).getJavascriptInterface("interface");
		page.ziying("12");
		assertEquals("12", next(web, B2_ProductDetailActivity.class).getStringExtra("good_id"));
		page.gotoziyingxiangqing("1");
		assertEquals("1", next(web, B2_ProductDetailActivity.class).getStringExtra("good_id"));
		page.wailian("9");
		assertEquals("9", next(web, B2_OtherProductDetailActivity.class).getStringExtra("good_id"));
		page.gotowailianxiangqing("10");
		assertEquals("10", next(web, B2_OtherProductDetailActivity.class).getStringExtra("good_id"));
		// Without an argument, gotoziying opens the main screen with "item" 2.
		page.gotoziying();
		assertEquals(2, next(web, MainActivity.class).getIntExtra("item", 0));
		page.doComment();
		idle();
		assertEquals("haha", ShadowToast.getTextOfLatestToast());
		// gotozhuce branches on sign-in state: it opens sign-up while signed out and the bonus
		// screen once a user is signed in.
		page.gotozhuce();
		next(web, A1_SignupActivity.class);
		signInHere("test");
		page.gotozhuce();
		next(web, BonusActivity.class);
		WebView view = (WebView) web.findViewById(R.id.web);
		// Once the client has handled a link to another site, the shadow no longer reports any
		// object under "interface".
		shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://weibo.com/exampleshop");
		assertNull(shadowOf(view).getJavascriptInterface("interface"));
	}

	@Test
	public void bannerPageTakesThePagesTitleAndCutsItsWeiboTextTo150() throws Exception {
		BannerWebActivity web = open(BannerWebActivity.class, intent(BannerWebActivity.class)
				.putExtra("url", "http://api.shop.example/article.php?id=11").putExtra("imageurl", "http://img.shop.example/b.jpg"));
		WebView page = (WebView) web.findViewById(R.id.web);
		// A 200-character title made of one repeated character, long enough to show the cut at
		// 150.
		String title = new String(new char[200]).replace('\0', '冬');
		// Editing the article row in the server's store changes the title the served page carries.
		rows("articles", "id", "11").get(0).put("title", title);
		web.findViewById(R.id.title_right).performClick();
		// Before any title is received, the Weibo text is just the page URL.
		assertEquals("http://api.shop.example/article.php?id=11", shareTo("SinaWeibo").text);
		// The page loads nothing here: the chrome client is handed the <title> of the page the server serves.
		String html = new String(new URL(shadowOf(page).getLastLoadedUrl()).openStream().readAllBytes(), "UTF-8");
		// The regex keeps only the text between the title tags, with (?s) letting the dots match
		// newlines. For example, "<html>\n<title>X</title>…" gives "X", which is handed to
		// onReceivedTitle as the page would.
		shadowOf(page).getWebChromeClient().onReceivedTitle(page, html.replaceAll("(?s).*<title>(.*)</title>.*", "$1"));
		assertEquals(title, text(web, R.id.title));
		web.findViewById(R.id.title_right).performClick();
		// With a title known, the Weibo text is the title's first 150 characters followed directly
		// by the URL. Here that is 150 of the 200 characters plus the URL.
		assertEquals(title.substring(0, 150) + "http://api.shop.example/article.php?id=11", shareTo("SinaWeibo").text);
	}

	@Test
	public void partnerPageShowsUnderTheShopsTitleAndItsCartGoesHome() throws Exception {
		// The url extra is loaded exactly as given, and the top title shows the fixed shop name
		// rather than the page's own title.
		WebActivity web = open(WebActivity.class, intent(WebActivity.class).putExtra("url", "http://partner.shop.example/goods/9"));
		assertEquals("http://partner.shop.example/goods/9", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
		assertEquals("恋物季", text(web, R.id.top_view_title));
		// The cart button opens the main screen and finishes this one.
		web.findViewById(R.id.subject_web_cart_button).performClick();
		next(web, MainActivity.class);
		assertTrue(web.isFinishing());
	}

	// ------------------------------------------------------------------ 23 search

	@Test
	public void searchOffersHotWordsAndOpensTheListForAWordOrTheTypedText() throws Exception {
		final SearchActivity search = open(SearchActivity.class, intent(SearchActivity.class));
		final GridView hot = (GridView) search.findViewById(R.id.hot_words_grid);
		// The hot words come from the server; the grid has no adapter until they arrive.
		idleUntil(() -> hot.getAdapter() != null);
		// The server offers 8 hot words. The third cell's word opens the list with a filter JSON
		// whose "keywords" is that word.
		assertEquals(8, hot.getAdapter().getCount());
		hot.getAdapter().getView(2, null, hot).findViewById(R.id.name).performClick();
		assertEquals("包", new JSONObject(next(search, B1_ProductListActivity.class).getStringExtra("filter")).getString("keywords"));

		EditText input = (EditText) search.findViewById(R.id.search_input);
		input.setText("杯");
		// Pressing search on the keyboard opens the list for the typed text, which also becomes
		// the list's title. One good matches it.
		input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		B1_ProductListActivity b1 = productList(next(search, B1_ProductListActivity.class));
		assertEquals("杯", text(b1, R.id.titleText));
		assertEquals(1, rows((ListView) b1.findViewById(R.id.listView)));
	}

	@Test
	public void anEmptySearchListsAllGoods() throws Exception {
		SearchActivity search = open(SearchActivity.class, intent(SearchActivity.class));
		// Tapping right_view with an empty input opens the list for all goods, 10 of which fit the
		// default first page.
		search.findViewById(R.id.right_view).performClick();
		B1_ProductListActivity b1 = productList(next(search, B1_ProductListActivity.class));
		assertEquals(10, rows((ListView) b1.findViewById(R.id.listView)));
	}

	// ------------------------------------------------------------------ 26 product list

	@Test
	public void productListLoadsMorePagesUntilTheServerHasNoMore() throws Exception {
		// With a page size of 4, the first load shows 4 rows. Each tap on the footer adds a page,
		// giving 8 and then 10, the last page holding only 2.
		ProductDataManager.pageSize = 4;
		final B1_ProductListActivity b1 = productList(intent(B1_ProductListActivity.class).putExtra("filter", "{}"));
		final ListView list = (ListView) b1.findViewById(R.id.listView);
		for (final int shown : new int[] { 8, 10 }) {
			// The footer is the adapter's last item. Its first child is the load-more control the
			// loop taps.
			View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
			((ViewGroup) footer).getChildAt(0).performClick();
			// shown is final per iteration so the lambda can read it, and each wait ends only when
			// the list reaches that page's total.
			idleUntil(() -> rows(list) == shown);
		}
		View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		// After a short page the load-more control is hidden, so no more pages can be asked for.
		assertEquals(View.GONE, ((ViewGroup) footer).getChildAt(0).getVisibility());
	}

	@Test
	public void productListMenuOpensSearchTheCartAndCustomerService() throws Exception {
		B1_ProductListActivity b1 = productList(intent(B1_ProductListActivity.class).putExtra("filter", "{}"));
		// The filter button opens a popup. Its content view is taken from the application shadow's
		// latest popup window, and that same menu is tapped for each item.
		b1.findViewById(R.id.filterButton).performClick();
		View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		menu.findViewById(R.id.searchMenu).performClick();
		next(b1, SearchActivity.class);
		menu.findViewById(R.id.cartMenu).performClick();
		next(b1, C0_ShoppingCartActivity.class);
		menu.findViewById(R.id.loginMenu).performClick();
		// The login item opens LoginActivity with "message_to" 1.
		assertEquals(1, next(b1, LoginActivity.class).getIntExtra("message_to", 0));
	}

	@Test
	public void aSearchWithoutMatchesShowsTheEmptyView() throws Exception {
		FILTER filter = new FILTER();
		// No goods match this keyword, so the list shows its empty view, which also ends
		// productList's wait.
		filter.keywords = "钢琴";
		B1_ProductListActivity b1 = productList(intent(B1_ProductListActivity.class).putExtra("filter", filter.toJson().toString()));
		assertEquals(View.VISIBLE, b1.findViewById(R.id.emptyView).getVisibility());
	}

	// ------------------------------------------------------------------ 25 screens nothing starts

	@Test
	public void brandGridOpensTheListOfTheBrandsGoods() throws Exception {
		final BrandActivity brands = open(BrandActivity.class, intent(BrandActivity.class));
		final GridView grid = (GridView) brands.findViewById(R.id.gridView);
		idleUntil(() -> grid.getAdapter() != null);
		// The grid shows four brands. Item 1 opens the product list with its name as "cate_name",
		// which becomes the list's title and selects its two goods.
		assertEquals(4, grid.getAdapter().getCount());
		grid.performItemClick(null, 1, 1);
		Intent request = next(brands, B1_ProductListActivity.class);
		assertEquals("行囊", request.getStringExtra("cate_name"));
		B1_ProductListActivity b1 = productList(request);
		assertEquals("行囊", text(b1, R.id.titleText));
		assertEquals(2, rows((ListView) b1.findViewById(R.id.listView)));
		// A category's grid: the brands with goods in it or its sub-categories.
		brands.brandRequest.fetchBrandList("1");
		idleUntil(() -> grid.getAdapter().getCount() == 2);
		assertEquals("北境", ((BRAND) grid.getAdapter().getItem(1)).name);
	}

	@Test
	public void subCategoryScreenOpensTheListOfTheTappedChild() throws Exception {
		// The category row from the server's store is passed as JSON, the way the screen receives
		// it, and "category_name" becomes its title.
		Map<String, Object> clothes = server.store.where("categories", "id", "1").get(0);
		D1_CategoryActivity d1 = open(D1_CategoryActivity.class, intent(D1_CategoryActivity.class)
				.putExtra("category", new JSONObject(clothes).toString()).putExtra("category_name", "服饰"));
		assertEquals("服饰", text(d1, R.id.top_view_text));
		ListView children = (ListView) d1.findViewById(R.id.category_list_view);
		// The child at position 2 opens the product list filtered on category "12".
		children.performItemClick(null, 2, 2);
		B1_ProductListActivity b1 = productList(next(d1, B1_ProductListActivity.class));
		assertEquals("12", b1.filter.categoryId);
		assertEquals(1, rows((ListView) b1.findViewById(R.id.listView)));
	}

	/** Shows the fragment in a plain host, as a screen that carries it would. */
	FragmentActivity host(Fragment fragment) {
		FragmentActivity host = open(FragmentActivity.class);
		// Adding to android.R.id.content makes the fragment fill the host's whole content area.
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		// The commit is only queued; running it now means the fragment's views exist by the time
		// host returns and the caller looks them up.
		host.getSupportFragmentManager().executePendingTransactions();
		return host;
	}

	/** Lets the fragment's view go and makes it again, as a pager does with a page out of reach. */
	static void reattach(FragmentActivity host) {
		Fragment fragment = host.getSupportFragmentManager().findFragmentById(android.R.id.content);
		// Detaching and attaching in one transaction destroys and rebuilds the fragment's view
		// while keeping the same fragment instance.
		host.getSupportFragmentManager().beginTransaction().detach(fragment).attach(fragment).commit();
		host.getSupportFragmentManager().executePendingTransactions();
	}

	@Test
	public void saleFeedShowsBannersSalesAndThePromotionCountdown() throws Exception {
		final FragmentActivity host = host(new TeMaiMainFragment());
		final ListView sales = (ListView) host.findViewById(R.id.listview);
		// The adapter and the countdown text arrive from separate replies, so the wait covers
		// both.
		idleUntil(() -> sales.getAdapter() != null && text(host, R.id.content_text).length() > 0);
		assertEquals(8, rows(sales));
		// The promotion opens GuaJiangActivity as type "1" for article "13".
		host.findViewById(R.id.guajiang_layout).performClick();
		Intent promotion = next(host, GuaJiangActivity.class);
		assertEquals("1", promotion.getStringExtra("type"));
		assertEquals("13", promotion.getStringExtra("id"));
		// The rebuilt view holds a new ListView, which has to be found again and must refill to 8
		// rows.
		reattach(host);
		final ListView again = (ListView) host.findViewById(R.id.listview);
		idleUntil(() -> again.getAdapter() != null && rows(again) == 8);
	}

	@Test
	public void allGoodsGridListsTheGoodsWhichOpenTheirDetail() throws Exception {
		final FragmentActivity host = host(new AllSingleFragment());
		final GridView grid = (GridView) host.findViewById(R.id.grid_view);
		// The wait ends once ten goods are shown. The first item opens its detail with "good_id"
		// "1".
		idleUntil(() -> grid.getAdapter().getCount() == 10);
		grid.performItemClick(null, 0, 0);
		assertEquals("1", next(host, B2_ProductDetailActivity.class).getStringExtra("good_id"));
	}

	@Test
	public void subjectListOfACategoryOpensTheArticle() throws Exception {
		final FragmentActivity host = host(SubjectListFragment.newInstance("1", 0));
		final ListView list = (ListView) host.findViewById(R.id.list);
		idleUntil(() -> list.getAdapter() != null && rows(list) == 2);
		// getView builds a fresh row for position 1 so its image can be read without layout.
		ImageView image = (ImageView) list.getAdapter().getView(1, null, list).findViewById(R.id.subject_adapter_item_img);
		assertEquals(R.drawable.default_subject, shadowOf(image.getDrawable()).getCreatedFromResId()); // image type 0
		list.performItemClick(null, 1, 1);
		Intent article = next(host, ArticleDetailActivity.class);
		assertEquals("11", article.getStringExtra("id"));
		// Right after the view is rebuilt, the new list already shows 2 rows without any wait, so
		// the fragment's data outlives its view.
		reattach(host);
		assertEquals(2, rows((ListView) host.findViewById(R.id.list)));
	}

	// ------------------------------------------------------------------ 47 push messages

	@Test
	public void pushMessagesOpenTheirGoodsOrTheirPage() throws Exception {
		final PushMsgActivity msgs = open(PushMsgActivity.class, intent(PushMsgActivity.class));
		final ListView list = (ListView) msgs.findViewById(R.id.message_list);
		idleUntil(() -> list.getAdapter() != null);
		// The server holds three messages, and each tap opens what its type calls for.
		assertEquals(3, list.getAdapter().getCount());
		// The list is laid out, so child order follows the adapter's order from the top.
		assertEquals("设计师帽子", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
		list.getChildAt(0).performClick();
		// The first message opens B2_OtherProductDetailActivity, the second the banner web page
		// with its "url", and the third the own-shop product detail.
		assertEquals("9", next(msgs, B2_OtherProductDetailActivity.class).getStringExtra("good_id"));
		list.getChildAt(1).performClick();
		assertEquals("http://api.shop.example/article.php?id=11", next(msgs, BannerWebActivity.class).getStringExtra("url"));
		list.getChildAt(2).performClick();
		assertEquals("1", next(msgs, B2_ProductDetailActivity.class).getStringExtra("good_id"));
	}
}
