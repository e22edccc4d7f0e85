/*
 * Covers the start chain and the shell. It checks SplashActivity's four-page guide on first run
 * and its straight hand-off on later runs. It checks MainActivity's four tabs with their pager
 * items and titles, the press-back-twice exit, and the network service started and stopped with
 * the shell. It also checks the update dialog reached from both MainActivity and AboutActivity.
 * startMain() opens MainActivity and waits until the home feed holds more than one entry, so later
 * steps act on loaded pages. Failure paths are reached by stopping the server or by publishing
 * versions in its store before a screen asks.
 */
package com.braneza.umanto.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.braneza.BeeFramework.service.NetworkStateService;
import com.braneza.umanto.R;
import com.braneza.umanto.ServerTestBase;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The start chain and the shell: first-run guide, the four tabs, the network service and the
 * update check (jobs 1 to 4, 18, 19, 24).
 */
public class StartJobsTest extends ServerTestBase {

	/**
	 * Waits for the home feed adapter to hold more than one entry, which shows the first page of
	 * articles has loaded.
	 */
	private MainActivity startMain() throws Exception {
		final MainActivity main = open(MainActivity.class);
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				ListView feed = (ListView) page(main, 0).findViewById(R.id.lv_products);
				return feed.getAdapter() != null && feed.getAdapter().getCount() > 1;
			}
		});
		return main;
	}

	/**
	 * main.fragments is in pager order: 0 home, 1 subject, 2 product, 3 personal, matching the tab
	 * items checked below.
	 */
	private static View page(MainActivity main, int item) {
		return ((Fragment) main.fragments.get(item)).getView();
	}

	@Test
	public void firstRunShowsTheGuideThenLaterRunsGoStraightHome() throws Exception {
		SplashActivity splash = open(SplashActivity.class);
		ViewPager pager = (ViewPager) splash.findViewById(R.id.splash_pager);
		// The guide has four pages, and the start button is hidden on the first one.
		assertEquals(4, pager.getAdapter().getCount());
		assertEquals(View.GONE, pager.getChildAt(0).findViewById(R.id.splash_btn).getVisibility());
		// Jumps to the last page without animation; idle lets the pager lay out its children.
		pager.setCurrentItem(3, false);
		idle();
		View start = null;
		// Pager children need not be in page order, so the single visible start button is searched
		// for among all of them.
		for (int i = 0; i < pager.getChildCount(); i++) {
			View button = pager.getChildAt(i).findViewById(R.id.splash_btn);
			start = button.getVisibility() == View.VISIBLE ? button : start;
		}
		start.performClick();
		assertTrue(splash.isFinishing());
		next(splash, MainActivity.class);

		// A second start finds the guide already seen, finishes at once and goes straight to
		// MainActivity.
		SplashActivity again = open(SplashActivity.class);
		assertTrue(again.isFinishing());
		next(again, MainActivity.class);
	}

	@Test
	public void tabsSwitchPagesAndTitlesAndTheBadgeFollowsTheCart() throws Exception {
		// A stored goods_num of 2 makes the cart badge visible at start.
		activity.getSharedPreferences("goods", 0).edit().putInt("goods_num", 2).commit();
		MainActivity main = startMain();
		TextView title = (TextView) main.findViewById(R.id.title);
		ViewPager pager = (ViewPager) main.findViewById(R.id.main_viewpager);
		assertEquals(View.VISIBLE, main.findViewById(R.id.cart_badge).getVisibility());
		// The tab order ends on home, so the loop leaves the pager at item 0 with the app name as
		// title.
		int[] tabs = { R.id.tab_subject, R.id.tab_product, R.id.tab_personal, R.id.tab_main_page };
		int[] items = { 1, 2, 3, 0 };
		String[] titles = { main.getString(R.string._subject), main.getString(R.string._single), "我的",
				main.getString(R.string.app_name) };
		for (int i = 0; i < tabs.length; i++) {
			main.findViewById(tabs[i]).performClick();
			assertEquals(items[i], pager.getCurrentItem());
			assertEquals(titles[i], title.getText().toString());
		}
		// The right title button opens search on home, but sign-in on the personal tab while
		// signed out.
		main.findViewById(R.id.btn_right).performClick();
		next(main, SearchActivity.class);
		main.findViewById(R.id.tab_personal).performClick();
		main.findViewById(R.id.btn_right).performClick();
		next(main, A0_SigninActivity.class);
		// A Message with what = 2 posted on the default EventBus moves the pager to item 2, the
		// product tab.
		Message message = new Message();
		message.what = 2;
		EventBus.getDefault().post(message);
		assertEquals(2, pager.getCurrentItem());
	}

	@Test
	public void signedOutCartOpensSignIn() throws Exception {
		MainActivity main = startMain();
		assertEquals(View.GONE, main.findViewById(R.id.cart_badge).getVisibility());
		main.findViewById(R.id.cart_layout).performClick();
		next(main, A0_SigninActivity.class);
	}

	@Test
	public void backExitsOnlyWhenPressedTwiceWithinThreeSeconds() throws Exception {
		MainActivity main = startMain();
		// Keys other than back are not consumed by the activity.
		assertFalse(main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		// The first back press only toasts the exit prompt and keeps the activity.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertEquals(main.getString(R.string.app_exit_confirm), ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		assertNotNull(main.findViewById(android.R.id.content).findViewWithTag("debugView"));
		// After four seconds the three-second window has passed, so the next press counts as a
		// first press again. Only the press right after it exits.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		main.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertFalse(main.isFinishing());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertTrue(main.isFinishing());
		// Exiting stops the network service, found by its action string.
		Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
		assertEquals("com.BeeFramework.NetworkStateService", stopped.getAction());
	}

	@Test
	public void networkServiceStartsWithTheShellAndWarnsWhenOffline() throws Exception {
		MainActivity main = startMain();
		// The shell starts the service by action with its own package set, making the intent
		// explicit.
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals("com.BeeFramework.NetworkStateService", started.getAction());
		assertEquals(main.getPackageName(), started.getPackage());
		// The test creates the service so it is there to hear the connectivity broadcast. With no
		// active network, the broadcast makes it toast network_error.
		Robolectric.buildService(NetworkStateService.class).create();
		ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(null);
		main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		idle();
		assertEquals(main.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void newerVersionAtStartOffersTheUpdateWhoseDownloadRunsToTheInstallCheck() throws Exception {
		// Version "99" with flag "0" is a newer version the user may refuse; the forced case below
		// uses flag "1".
		server.store.publishVersion("99", "0");
		open(MainActivity.class);
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowAlertDialog.getLatestAlertDialog() != null;
			}
		});
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("版本升级", shadowOf(dialog).getTitle().toString());
		assertEquals("残忍拒绝", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		// The download needs mounted external storage and an existing Download folder.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File apk = new File(Environment.getExternalStorageDirectory(), "Download/updata.apk");
		apk.getParentFile().mkdirs(); // a device's storage has its Download folder
		// Accepting the update starts the download under a ProgressDialog.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		// The whole package arrives; the install check then refuses it, as it is not signed like the app.
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return "更新失败".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		// A non-empty file whose length equals both max and progress shows that progress is
		// counted in bytes over the whole file.
		assertTrue(apk.length() > 0);
		assertEquals(apk.length(), progress.getMax());
		assertEquals(progress.getMax(), progress.getProgress());
		// The progress dialog closes after the failed install check.
		idle();
		assertFalse(progress.isShowing());
	}

	@Test
	public void aNewerVersionOfThreePartsIsOffered() throws Exception {
		// A three-part version string must still compare as newer and prompt the update.
		server.store.publishVersion("1.0.1", "0");
		AboutActivity about = open(AboutActivity.class);
		about.findViewById(R.id.updateLayout).performClick();
		idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("版本升级", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	@Test
	public void aForcedUpdateCannotBeRefusedAndTheLatestVersionIsToldFromAbout() throws Exception {
		// With nothing newer published, the check from About only toasts that this is the latest
		// version.
		AboutActivity about = open(AboutActivity.class);
		about.findViewById(R.id.updateLayout).performClick();
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		// Flag "1" marks the update as forced: the dialog cannot be cancelled and hides its refuse
		// button.
		server.store.publishVersion("99", "1");
		about.findViewById(R.id.updateLayout).performClick();
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowAlertDialog.getLatestAlertDialog() != null;
			}
		});
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertFalse(shadowOf(dialog).isCancelable());
		assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
	}

	@Test
	public void homeShowsBannersAndTheArticleFeed() throws Exception {
		MainActivity main = startMain();
		ViewPager banners = (ViewPager) page(main, 0).findViewById(R.id.viewpager);
		assertTrue(banners.getAdapter().getCount() > 0);
		ListView feed = (ListView) page(main, 0).findViewById(R.id.lv_products);
		assertTrue(feed.getAdapter().getCount() > 2);
		// Clicks the banner whose tag, a JSON string, names a "goods" target; that opens product
		// detail with good_id "1".
		for (int i = 0; i < banners.getChildCount(); i++) {
			if (((String) banners.getChildAt(i).getTag()).contains("\"goods\"")) {
				banners.getChildAt(i).performClick();
			}
		}
		Intent next = next(main, B2_ProductDetailActivity.class);
		assertEquals("1", next.getStringExtra("good_id"));
	}

	@Test
	public void homeAndSubjectTabsSayTheNetworkFailedWhenTheServerIsDown() throws Exception {
		// Twelve extra articles give the feed a second page, so reaching its end asks the server
		// again.
		for (int i = 0; i < 12; i++) { // a second page of the feed
			Map<String, Object> article = new HashMap<String, Object>();
			article.put("id", "" + (100 + i));
			article.put("title", "文章" + i);
			server.store.insert("articles", article);
		}
		MainActivity main = startMain();
		// The server stops only after the first page has loaded, so only the next-page request
		// fails.
		server.stop();
		ListView feed = (ListView) page(main, 0).findViewById(R.id.lv_products);
		int[] at = new int[2];
		feed.getLocationInWindow(at);
		// The touch starts at the horizontal centre, 10 px above the feed's bottom edge.
		int x = at[0] + feed.getWidth() / 2, y = at[1] + feed.getHeight() - 10;
		long down = SystemClock.uptimeMillis(); // a slow drag up to the end of the feed asks for the next page
		feed.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		// 80 moves of 100 px, 100 ms apart, give a slow 8000 px drag up to the end of the feed.
		for (int i = 1; i <= 80; i++) {
			feed.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down + i * 100, MotionEvent.ACTION_MOVE, x, y - i * 100, 0));
		}
		feed.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down + 9000, MotionEvent.ACTION_UP, x, y - 8000, 0));
		idleUntilToast(main.getString(R.string.network_error));
		// Clearing toasts makes the next wait need a new network_error toast from the reopened
		// screen.
		ShadowToast.reset();
		open(MainActivity.class); // the first page, the home data and the subject categories
		idleUntilToast(main.getString(R.string.network_error));
	}

	@Test
	public void subjectTabListsCategoriesThatOpenTheirSubjectList() throws Exception {
		final MainActivity main = startMain();
		main.findViewById(R.id.tab_subject).performClick();
		final ListView list = (ListView) page(main, 1).findViewById(R.id.subject_list);
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter().getCount() > 2;
			}
		});
		// Tapping the category at position 1 opens its subject list with the title passed as an
		// extra.
		list.performItemClick(null, 1, 0);
		Intent next = next(main, SubjectListActivity.class);
		SubjectListActivity subjects = open(SubjectListActivity.class, next);
		assertEquals(next.getStringExtra("title"), ((TextView) subjects.findViewById(R.id.top_view_title)).getText().toString());
		final ListView items = (ListView) subjects.findViewById(R.id.subject_list);
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return items.getAdapter() != null && items.getAdapter().getCount() > 0;
			}
		});
		int[] at = new int[2];
		items.getLocationInWindow(at);
		// The touch starts 10 px below the list's top, where a downward pull begins the refresh.
		int x = at[0] + items.getWidth() / 2, y = at[1] + 10;
		long down = SystemClock.uptimeMillis(); // pulling the list down starts the refresh
		items.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		// Ten moves of 40 px over 100 ms pull the list 400 px down.
		for (int i = 1; i <= 10; i++) {
			items.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, x, y + i * 40, 0));
		}
		items.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, x, y + 400, 0));
		assertTrue(((SwipeRefreshLayout) subjects.findViewById(R.id.subject_list_layout)).isRefreshing());
	}

	@Test
	public void productTabOpensOnTheGoodsListAndCategoriesOpenTheirList() throws Exception {
		MainActivity main = startMain();
		main.findViewById(R.id.tab_product).performClick();
		View products = page(main, 2);
		ViewPager pager = (ViewPager) products.findViewById(R.id.pager);
		// The product tab opens on pager page 1, the goods list.
		assertEquals(1, pager.getCurrentItem());
		// Pager pages are found under the tag "android:switcher:<pager id>:<position>".
		Fragment goods = ((Fragment) main.fragments.get(2)).getChildFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":1");
		final ListView goodsList = (ListView) goods.getView().findViewById(R.id.listview_products);
		final ListView categories = (ListView) products.findViewById(R.id.catalog);
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return goodsList.getAdapter() != null && goodsList.getAdapter().getCount() > 2
						&& categories.getAdapter() != null && categories.getAdapter().getCount() > 0;
			}
		});
		// Detaching and attaching rebuilds the page view, and the rebuilt list must fill again
		// with more than two entries.
		goods.getFragmentManager().beginTransaction().detach(goods).attach(goods).commit(); // the pager lets the page go and takes it back
		goods.getFragmentManager().executePendingTransactions();
		final ListView again = (ListView) goods.getView().findViewById(R.id.listview_products);
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return again.getAdapter() != null && again.getAdapter().getCount() > 2;
			}
		});
		products.findViewById(R.id.tab_two).performClick(); // own goods: one page, so no "Load more"
		Fragment own = ((Fragment) main.fragments.get(2)).getChildFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":2");
		final ListView ownList = (ListView) own.getView().findViewById(R.id.listview_products);
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				// The own-goods list holds ten entries, and the entry at position 9 is the footer.
				return ownList.getAdapter() != null && ownList.getAdapter().getCount() == 10;
			}
		});
		View footer = ownList.getAdapter().getView(9, null, ownList);
		// A single page hides the footer's first child, which is the load-more part.
		assertEquals(View.GONE, ((ViewGroup) footer).getChildAt(0).getVisibility());
		products.findViewById(R.id.tab_zero).performClick();
		assertEquals(0, pager.getCurrentItem());
		GridView grid = (GridView) categories.getAdapter().getView(0, null, categories).findViewById(R.id.gridview);
		// A two-child category grid is padded to four cells. Cell 2 is a filler with an empty
		// label and no click listener.
		View filler = grid.getAdapter().getView(2, grid.getAdapter().getView(0, null, grid), grid); // two children, four cells
		assertEquals("", ((TextView) filler.findViewById(R.id.label)).getText().toString());
		assertFalse(filler.hasOnClickListeners());
		// Tapping a category opens the product list with its cate_name.
		categories.performItemClick(null, 0, 0);
		Intent next = next(main, B1_ProductListActivity.class);
		assertNotNull(next.getStringExtra("cate_name"));
	}
}
