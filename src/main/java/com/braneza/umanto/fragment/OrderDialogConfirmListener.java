/*
 * Confirms an order from a dialog. After closing the dialog, it reads the GOODORDER carried in the
 * message's obj and stores its order info as the fragment's current order. It then sends that
 * order's id to the order manager for confirmation.
 */
package com.braneza.umanto.fragment;

import android.os.Message;
import android.view.View;

import com.braneza.BeeFramework.view.CommonDialog;
import com.braneza.umanto.protocol.GOODORDER;

class OrderDialogConfirmListener implements View.OnClickListener {
    final OrderActionHandler handler;
    final CommonDialog dialog;
    final Message message;

    OrderDialogConfirmListener(OrderActionHandler handler, CommonDialog dialog, Message message) {
        this.handler = handler;
        this.dialog = dialog;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // message.obj must hold a GOODORDER, because it is cast directly.
        GOODORDER order = (GOODORDER) message.obj;
        handler.fragment.currentOrder=order.orderInfo;
        handler.fragment.orderManager.confirmOrder(handler.fragment.currentOrder.orderId);
    }
}
