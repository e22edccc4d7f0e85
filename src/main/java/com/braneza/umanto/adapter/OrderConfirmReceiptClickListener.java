/*
 * Sends the tapped order to the OrderListAdapter's handler as a confirm-receipt message.
 */
package com.braneza.umanto.adapter;

import android.os.Message;
import android.view.View;

import com.braneza.umanto.protocol.GOODORDER;

/**
 * Passes the order to the owner's handler with code 3 (confirm receipt).
 */
class OrderConfirmReceiptClickListener implements View.OnClickListener {
    final GOODORDER order;

    OrderConfirmReceiptClickListener(OrderListAdapter owner, GOODORDER order) {
        this.owner = owner;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        Message msg = new Message();
        msg.what = 3;
        msg.obj = order;
        // A direct handleMessage call runs the handler synchronously before onClick returns,
        // rather than posting the message.
        owner.handler.handleMessage(msg);
    }

    final OrderListAdapter owner;

}
