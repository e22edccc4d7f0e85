/*
 * Click handler for an order's cancel button; it passes the order to the owning adapter's handler
 * by calling handleMessage directly, so it runs at once on the click's thread rather than through
 * a message queue.
 */
package com.braneza.umanto.adapter;

import android.os.Message;
import android.view.View;

import com.braneza.umanto.protocol.GOODORDER;

// 取消
class OrderCancelListener implements View.OnClickListener {

	final OrderStatusListAdapter adapter;

	final GOODORDER order;

	OrderCancelListener(OrderStatusListAdapter adapter, GOODORDER order) {
		this.adapter = adapter;
		this.order = order;
	}

	@Override
	public void onClick(View v) {
		// Sends what 2 with the order.
		Message msg = new Message();
		msg.what = 2;
		msg.obj = order;
		// adapter.handler must be set before the click, or this call throws NullPointerException.
		adapter.handler.handleMessage(msg);
	}

}
