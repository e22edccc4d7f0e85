package com.braneza.umanto.activity;

import android.os.Message;
import android.view.View;

import com.braneza.BeeFramework.view.CommonDialog;
import com.braneza.umanto.protocol.GOODORDER;

class OrderRetryClickListener implements View.OnClickListener {
    final OrderResultHandler handler;
    final Message msg;
    final CommonDialog dialog;

    OrderRetryClickListener(OrderResultHandler handler, CommonDialog commonDialog, Message message) {
        this.handler = handler;
        this.dialog = commonDialog;
        this.msg = message;
    }

    /**
     * Cancels the order in the message and makes it the activity's current orderInfo; msg.obj
     * must be a GOODORDER.
     */
    public void onClick(View v) {
        this.dialog.dismiss();
        this.handler.activity.orderInfo = ((GOODORDER) this.msg.obj).orderInfo;
        this.handler.activity.orderManager.cancelOrder(this.handler.activity.orderInfo.orderId);
    }
}
