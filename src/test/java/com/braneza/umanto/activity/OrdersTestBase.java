package com.braneza.umanto.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.braneza.BeeFramework.view.CommonDialog;
import com.braneza.umanto.R;
import com.braneza.umanto.ServerTestBase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Shared steps of the order and after-sales tests: the order tabs of a signed-in user, their rows,
 * the screens they start and the server's order states.
 */
public abstract class OrdersTestBase extends ServerTestBase {
	private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();

	protected OrderActivity openOrders(String user, String flag) throws Exception {
		signIn(user);
		OrderActivity orders = open(OrderActivity.class, new Intent().putExtra("flag", flag));
		final ListView list = list(orders, flag);
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null;
			}
		});
		return orders;
	}

	/** The list of the tab showing orders of the given flag. */
	protected static ListView list(OrderActivity orders, String flag) {
		for (Fragment page : orders.getSupportFragmentManager().getFragments()) {
			if (flag.equals(page.getArguments().getString("flag"))) {
				return (ListView) page.getView().findViewById(R.id.list);
			}
		}
		throw new AssertionError("no tab " + flag);
	}

	protected static BaseAdapter rows(ListView list) {
		return (BaseAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	protected static View row(ListView list, int position) {
		return rows(list).getView(position, null, list);
	}

	protected void idleUntilRows(final ListView list, final int count) throws Exception {
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return rows(list).getCount() == count;
			}
		});
	}

	protected int status(String orderId) {
		return ((Number) server.store.where("orders", "id", orderId).get(0).get("status")).intValue();
	}

	protected static CommonDialog latestDialog() {
		return (CommonDialog) ShadowDialog.getLatestDialog();
	}

	protected static Intent next(Activity from, Class<?> expected) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}

	protected <T extends Activity> T open(Class<T> type, Intent intent) {
		ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
		opened.add(screen);
		return screen.get();
	}

	/** Closes the screens a test opened, so none of them still hears the event bus in the next. */
	@After
	public void closeScreens() {
		for (ActivityController<?> screen : opened) {
			screen.pause().stop().destroy();
		}
	}

	protected static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}
}
