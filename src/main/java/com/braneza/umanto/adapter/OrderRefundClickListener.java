package com.braneza.umanto.adapter;

import android.os.Message;
import android.view.View;

import com.braneza.umanto.protocol.GOODORDER;

/**
 * Sends code 3, which OrderPayClickListener also sends, so the handler cannot tell the two apart.
 */
class OrderRefundClickListener implements View.OnClickListener {
    final GOODORDER order;

    OrderRefundClickListener(OrderListAdapter owner, GOODORDER order) {
        this.owner = owner;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
            Message msg = new Message();
            msg.what = 3;
            msg.obj = order;
            // This is a direct call, so the handler runs synchronously on the click thread.
            owner.handler.handleMessage(msg);
    }

    final OrderListAdapter owner;

}
