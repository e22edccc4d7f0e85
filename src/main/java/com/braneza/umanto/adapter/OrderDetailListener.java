package com.braneza.umanto.adapter;

import android.os.Message;
import android.view.View;

import com.braneza.umanto.protocol.GOODORDER;

class OrderDetailListener implements View.OnClickListener {

	final OrderListAdapter host;

	final GOODORDER order;

	OrderDetailListener(OrderListAdapter host, GOODORDER order) {
		this.host = host;
		this.order = order;
	}

	@Override
	public void onClick(View v) {
		// Reports what 2 (cancel) to OrderListAdapter's handler, not OrderListAdapter2's. That handler must
		// be set before any click.
		Message msg = new Message();
		msg.what = 2;
		msg.obj = order;
		host.handler.handleMessage(msg);
	}

}
