package com.braneza.umanto.adapter;

import android.content.Intent;
import android.view.View;

import com.braneza.umanto.activity.E6_ShippingStatusActivity;
import com.braneza.umanto.protocol.GOODORDER;

/**
 * Opens the shipping status screen for an order and passes both its serial number and its id.
 */
class OrderItemClickListener implements View.OnClickListener {
    final OrderListAdapter adapter;
    final GOODORDER order;

    OrderItemClickListener(OrderListAdapter orderListAdapter, GOODORDER order) {
        this.adapter = orderListAdapter;
        this.order = order;
    }

    public void onClick(View v) {
        Intent intent = new Intent(this.adapter.context, E6_ShippingStatusActivity.class);
        intent.putExtra("order_sn", this.order.orderSn);
        intent.putExtra("order_id", this.order.orderId);
        this.adapter.context.startActivity(intent);
    }
}
