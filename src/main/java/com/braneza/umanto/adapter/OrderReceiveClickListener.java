/*
 * Sends the tapped order to the OrderListAdapter's handler under code 6, with the order as the
 * message object.
 */
package com.braneza.umanto.adapter;

import android.os.Message;
import android.view.View;

import com.braneza.umanto.protocol.GOODORDER;

class OrderReceiveClickListener implements View.OnClickListener {
    final GOODORDER order;

    OrderReceiveClickListener(OrderListAdapter owner, GOODORDER order) {
        this.owner = owner;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        Message msg = new Message();
        msg.what = 6;
        msg.obj = order;
        // A direct handleMessage call means the handler has finished before onClick returns.
        owner.handler.handleMessage(msg);
    }

    final OrderListAdapter owner;

}
