package com.braneza.umanto.adapter;

import android.os.Message;
import android.view.View;

import com.braneza.umanto.protocol.GOODORDER;

/**
 * Asks the list's handler to take the order off the list (what 4).
 */
class DeleteOrderListener implements View.OnClickListener {
	final OrderListAdapter adapter;
	final GOODORDER order;

	DeleteOrderListener(OrderListAdapter adapter, GOODORDER order) {
		this.adapter = adapter;
		this.order = order;
	}

	@Override
	public void onClick(View v) {
		Message msg = new Message();
		msg.what = 4;
		msg.obj = order;
		adapter.handler.handleMessage(msg);
	}
}
