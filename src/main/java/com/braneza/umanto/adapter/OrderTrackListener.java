package com.braneza.umanto.adapter;

import android.content.Intent;
import android.view.View;

import com.braneza.umanto.activity.E6_ShippingStatusActivity;
import com.braneza.umanto.protocol.GOODORDER;

// 跟踪
class OrderTrackListener implements View.OnClickListener {

	final OrderStatusListAdapter adapter;

	final GOODORDER order;

	OrderTrackListener(OrderStatusListAdapter adapter, GOODORDER order) {
		this.adapter = adapter;
		this.order = order;
	}

	@Override
	public void onClick(View v) {
		// Same target and extras as OrderShippingStatusListener. Without FLAG_ACTIVITY_NEW_TASK,
		// the adapter's context must be an Activity.
		Intent intent = new Intent(adapter.context,
				E6_ShippingStatusActivity.class);
		intent.putExtra("order_sn", order.orderSn);
		intent.putExtra("order_id", order.orderId);
		adapter.context.startActivity(intent);
	}

}
