package com.braneza.umanto.adapter;

import android.os.Message;
import android.view.View;

import com.braneza.umanto.protocol.GOODORDER;

/**
 * Passes the order to the owner's handler with code 1 (pay).
 */
class OrderReviewClickListener implements View.OnClickListener {
    final GOODORDER order;

    OrderReviewClickListener(OrderListAdapter owner, GOODORDER order) {
        this.owner = owner;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        Message msg = new Message();
        msg.what = 1;
        msg.obj = order;
        // This is a direct call, so the handler runs synchronously on the click thread.
        owner.handler.handleMessage(msg);
    }

    final OrderListAdapter owner;

}
