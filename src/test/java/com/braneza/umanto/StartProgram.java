/*
 * Starts the shop server, points the app's API URL and the HTTP proxy at it, then drives the first
 * screens under Robolectric and prints what they show. The splash guide jumps to its fourth page
 * and the visible start button there is clicked. The intent that click records is used to build
 * the main screen. The home feed is then polled on the main looper until it holds at least two
 * entries, and the server is stopped in a finally block however the run ends.
 */
package com.braneza.umanto;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.braneza.BeeFramework.config.ApiConfig;
import com.braneza.umanto.activity.MainActivity;
import com.braneza.umanto.activity.SplashActivity;
import com.braneza.umanto.protocol.MAINPAGEDATA;
import com.braneza.umanto.server.ShopServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the program: the stand-in shop server (on -Dport, else a free port) and the app's
 * launcher activity under Robolectric, then prints what the first screens show. Run it with
 * mvn -B -q test -Dtest=StartProgram [-Dport=8080]
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {

	@Test
	public void start() throws Exception {
		// Integer.getInteger reads the system property "port". When it is absent the default 0 is
		// passed, which the header says means a free port.
		ShopServer server = ShopServer.start(Integer.getInteger("port", 0));
		// The API base is the server's URL with "ecmobile" appended, so API requests built from
		// ApiConfig reach this server.
		ApiConfig.setApiUrl(server.getUrl() + "ecmobile");
		// These proxy properties send requests made through Java's HTTP stack to this server as
		// well, whatever host they name.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + server.getPort());
		System.out.println("Shop server at " + server.getUrl() + ", API " + ApiConfig.getApiUrl());
		try {
			SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
			ViewPager guide = (ViewPager) splash.findViewById(R.id.splash_pager);
			System.out.println("SplashActivity: first-run guide, page 1 of " + guide.getAdapter().getCount());
			// Jumps without animation to index 3, the fourth of the guide's pages. The 20 idle
			// passes then run the work that jump posts.
			guide.setCurrentItem(3, false);
			idle(20);
			// The pager holds several page views as children, and only a page whose start button
			// is visible gets a click.
			for (int i = 0; i < guide.getChildCount(); i++) {
				View start = guide.getChildAt(i).findViewById(R.id.splash_btn);
				if (start.getVisibility() == View.VISIBLE) {
					System.out.println("page 4: button \"" + ((TextView) start).getText() + "\" tapped");
					start.performClick();
				}
			}
			// Under Robolectric the click only records the intent, so it is replayed here to build
			// MainActivity with the same extras.
			Intent next = shadowOf(splash).getNextStartedActivity();
			MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
			View home = ((Fragment) main.fragments.get(0)).getView();
			ListView feed = (ListView) home.findViewById(R.id.lv_products);
			// Polls up to 300 times, each pass an idle plus a 10 ms sleep, so about 3 seconds of
			// sleep at most. It waits for an adapter with two or more items. If none comes, the
			// loop just ends and whatever is there gets printed.
			for (int i = 0; i < 300 && (feed.getAdapter() == null || feed.getAdapter().getCount() < 2); i++) {
				idle(1);
				Thread.sleep(10);
			}
			System.out.println(describe(main, home, feed));
		} finally {
			server.stop();
		}
	}

	/**
	 * Drains the paused main looper the given number of times, because a pass can queue further
	 * work.
	 */
	private static void idle(int times) {
		for (int i = 0; i < times; i++) {
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/**
	 * Reports the title and four tab labels, then the banner count (0 while there is no adapter),
	 * then the name of each feed item that is a MAINPAGEDATA; items of other types are skipped.
	 */
	private static String describe(Activity main, View home, ListView feed) {
		StringBuilder text = new StringBuilder("MainActivity: \"" + ((TextView) main.findViewById(R.id.title)).getText()
				+ "\", tabs " + main.getString(R.string.tab_main_page) + " | " + main.getString(R.string._subject) + " | "
				+ main.getString(R.string._single) + " | " + main.getString(R.string.tab_mine) + "\n");
		ViewPager banners = (ViewPager) home.findViewById(R.id.viewpager);
		text.append("  banners: ").append(banners.getAdapter() == null ? 0 : banners.getAdapter().getCount()).append('\n');
		text.append("  articles:");
		for (int i = 0; feed.getAdapter() != null && i < feed.getAdapter().getCount(); i++) {
			Object item = feed.getAdapter().getItem(i);
			if (item instanceof MAINPAGEDATA) {
				text.append("\n    ").append(((MAINPAGEDATA) item).name);
			}
		}
		return text.toString();
	}
}
