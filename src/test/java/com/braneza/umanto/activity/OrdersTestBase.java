/*
 * Helpers for the order tests, built on ServerTestBase. openOrders signs the user in, opens
 * OrderActivity with a "flag" extra and returns only once that flag's tab has an adapter. The
 * other helpers assume that: list finds the tab's ListView, rows unwraps its HeaderViewListAdapter
 * to the row adapter, and row and idleUntilRows read that adapter. status reads an order's status
 * straight from the server's store, so tests can check what the server kept rather than what the
 * screen shows.
 */
package com.braneza.umanto.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.braneza.BeeFramework.view.CommonDialog;
import com.braneza.umanto.R;
import com.braneza.umanto.ServerTestBase;

import java.util.concurrent.Callable;

import org.robolectric.shadows.ShadowDialog;

/**
 * Shared steps of the order and after-sales tests: the order tabs of a signed-in user, their rows,
 * the screens they start and the server's order states.
 */
public abstract class OrdersTestBase extends ServerTestBase {
	protected OrderActivity openOrders(String user, String flag) throws Exception {
		signIn(user);
		OrderActivity orders = open(OrderActivity.class, new Intent().putExtra("flag", flag));
		final ListView list = list(orders, flag);
		// The tab's adapter is set only after its data has loaded, so callers can use rows(list)
		// right after this returns.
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
			// The tab is chosen by the "flag" argument its fragment was created with, not by its
			// page position; the first match wins.
			if (flag.equals(page.getArguments().getString("flag"))) {
				return (ListView) page.getView().findViewById(R.id.list);
			}
		}
		throw new AssertionError("no tab " + flag);
	}

	protected static BaseAdapter rows(ListView list) {
		// Positions here are in the wrapped row adapter, so header and footer views of the
		// ListView are not counted.
		return (BaseAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	protected static View row(ListView list, int position) {
		// A null convertView makes the adapter build a fresh row view rather than return the one
		// on screen.
		return rows(list).getView(position, null, list);
	}

	protected void idleUntilRows(final ListView list, final int count) throws Exception {
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				// The condition is exact equality, so a list that loads past the count never meets
				// it.
				return rows(list).getCount() == count;
			}
		});
	}

	protected int status(String orderId) {
		// The first matching order row is used; the status may be stored as any Number, so it is
		// read through Number.
		return ((Number) server.store.where("orders", "id", orderId).get(0).get("status")).intValue();
	}

	protected static CommonDialog latestDialog() {
		// Null when no dialog has been shown; a shown dialog of another type fails the cast.
		return (CommonDialog) ShadowDialog.getLatestDialog();
	}
}
