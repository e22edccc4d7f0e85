package com.braneza.umanto.adapter;

import android.content.Intent;
import android.view.View;

import com.braneza.umanto.activity.E6_ShippingStatusActivity;
import com.braneza.umanto.protocol.GOODORDER;

/**
 * Opens the same shipping status screen with the same extras as OrderShippingClickListener.
 */
class OrderTrackClickListener implements View.OnClickListener {
    final GOODORDER order;

    OrderTrackClickListener(OrderListAdapter owner, GOODORDER order) {
        this.owner = owner;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.context, E6_ShippingStatusActivity.class);
        // These keys must match those read by E6_ShippingStatusActivity.
        intent.putExtra("order_sn", order.orderSn);
        intent.putExtra("order_id", order.orderId);
        owner.context.startActivity(intent);
    }

    final OrderListAdapter owner;
}
