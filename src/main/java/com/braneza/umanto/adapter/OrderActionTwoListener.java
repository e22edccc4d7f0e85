package com.braneza.umanto.adapter;

import android.os.Message;
import android.view.View;

import com.braneza.umanto.protocol.GOODORDER;

// 确认、取消
class OrderActionTwoListener implements View.OnClickListener {

	final OrderListAdapter2 adapter;

	final GOODORDER order;

	OrderActionTwoListener(OrderListAdapter2 adapter, GOODORDER order) {
		this.adapter = adapter;
		this.order = order;
	}

	@Override
	public void onClick(View v) {
		// Sends what 2 with the order, the same code as OrderCancelListener, through
		// adapter.handler, which must not be null.
		Message msg = new Message();
		msg.what = 2;
		msg.obj = order;
		adapter.handler.handleMessage(msg);
	}

}
