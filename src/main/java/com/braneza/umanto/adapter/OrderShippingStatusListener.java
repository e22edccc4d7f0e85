/*
 * Opens the shipping-status screen for one order and passes its serial number and id as extras
 * under "order_sn" and "order_id". The activity is started from the adapter's context, so that
 * context must be able to start activities.
 */
package com.braneza.umanto.adapter;

import android.content.Intent;
import android.view.View;

import com.braneza.umanto.activity.E6_ShippingStatusActivity;
import com.braneza.umanto.protocol.GOODORDER;

// 配送状态
class OrderShippingStatusListener implements View.OnClickListener {

	final OrderStatusListAdapter adapter;

	final GOODORDER order;

	OrderShippingStatusListener(OrderStatusListAdapter adapter, GOODORDER order) {
		this.adapter = adapter;
		this.order = order;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context,
				E6_ShippingStatusActivity.class);
		// The receiving activity must read these same two keys to find the order.
		intent.putExtra("order_sn", order.orderSn);
		intent.putExtra("order_id", order.orderId);
		adapter.context.startActivity(intent);
	}

}
