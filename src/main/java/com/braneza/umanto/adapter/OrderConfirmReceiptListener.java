package com.braneza.umanto.adapter;

import android.os.Message;
import android.view.View;

import com.braneza.umanto.protocol.GOODORDER;

class OrderConfirmReceiptListener implements View.OnClickListener {

	final OrderStatusListAdapter adapter;

	final GOODORDER order;

	OrderConfirmReceiptListener(OrderStatusListAdapter adapter, GOODORDER order) {
		this.adapter = adapter;
		this.order = order;
	}

	@Override
	public void onClick(View v) {
		// Sends what 3 (confirm receipt) with the order, handled synchronously within the click.
		Message msg = new Message();
		msg.what = 3;
		msg.obj = order;
		adapter.handler.handleMessage(msg);
	}

}
