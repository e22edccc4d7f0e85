/*
 * Click handler for a pending order's confirm button. It sends code 1, which is distinct from the
 * codes the other order listeners send (2 for cancel, 3 for receipt, 6 for the bottom button).
 */
package com.braneza.umanto.adapter;

import android.os.Message;
import android.view.View;

import com.braneza.umanto.protocol.GOODORDER;

// 确定
class OrderConfirmListener implements View.OnClickListener {

	final OrderStatusListAdapter adapter;

	final GOODORDER order;

	OrderConfirmListener(OrderStatusListAdapter adapter, GOODORDER order) {
		this.adapter = adapter;
		this.order = order;
	}

	@Override
	public void onClick(View v) {
		// Sends what 1 with the order, handled synchronously inside the click.
		Message msg = new Message();
		msg.what = 1;
		msg.obj = order;
		adapter.handler.handleMessage(msg);
	}

}
