/*
 * Click handler for the bottom button, which is bound on every order row whatever its status; it
 * hands the order to the adapter's shared handler, so that handler must already be set.
 */
package com.braneza.umanto.adapter;

import android.os.Message;
import android.view.View;

import com.braneza.umanto.protocol.GOODORDER;

class OrderReminderListener implements View.OnClickListener {

	final OrderStatusListAdapter adapter;

	final GOODORDER order;

	OrderReminderListener(OrderStatusListAdapter adapter, GOODORDER order) {
		this.adapter = adapter;
		this.order = order;
	}

	@Override
	public void onClick(View v) {
		// Sends what 6 with the order by calling handleMessage directly.
		Message msg = new Message();
		msg.what = 6;
		msg.obj = order;
		adapter.handler.handleMessage(msg);
	}

}
