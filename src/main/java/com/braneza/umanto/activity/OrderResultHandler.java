/*
 * Routes order results from E4_HistoryActivity by Message code. It copies the GOODORDER's
 * orderInfo into the activity, where the pay dialog listeners in this package read orderId. Then
 * it calls orderManager to pay, cancel or confirm. Cancelling goes through a CommonDialog whose
 * positive button does the cancel via OrderRetryClickListener.
 */
package com.braneza.umanto.activity;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;

import com.braneza.BeeFramework.view.CommonDialog;
import com.braneza.umanto.AppKeys;
import com.braneza.umanto.R;
import com.braneza.umanto.protocol.GOODORDER;

class OrderResultHandler extends Handler {
    final E4_HistoryActivity activity;

    OrderResultHandler(E4_HistoryActivity activity) {
        this.activity = activity;
    }

    /**
     * Order callbacks: what 1 pays the created order, 2 cancels it after a confirm dialog, and 3
     * confirms the order.
     */
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            // orderInfo is stored before any dialog opens, because the pay listeners read
            // activity.orderInfo when clicked.
            this.activity.orderInfo = ((GOODORDER) msg.obj).orderInfo;
            // Payment routing happens only when all five AppKeys values are non-null. If any one
            // is missing, control falls through to a direct payOrder below.
            if (!(AppKeys.getShareKey(this.activity.getApplicationContext()) == null || AppKeys.getAppId(this.activity.getApplicationContext()) == null || AppKeys.getPartnerId(this.activity.getApplicationContext()) == null || AppKeys.getChannelId(this.activity.getApplicationContext()) == null || AppKeys.getPushKey(this.activity.getApplicationContext()) == null)) {
                // Only "alipay" differs: it shows the payment choice dialog. "upop", "tenpay" and
                // any other type call payOrder directly.
                if (this.activity.orderInfo.paymentType.compareTo("alipay") == 0) {
                    this.activity.showPayChoiceDialog();
                    return;
                } else if (this.activity.orderInfo.paymentType.compareTo("upop") == 0) {
                    this.activity.orderManager.payOrder(this.activity.orderInfo.orderId);
                    return;
                } else if (this.activity.orderInfo.paymentType.compareTo("tenpay") == 0) {
                    this.activity.orderManager.payOrder(this.activity.orderInfo.orderId);
                    return;
                } else {
                    this.activity.orderManager.payOrder(this.activity.orderInfo.orderId);
                    return;
                }
            }
            this.activity.orderManager.payOrder(this.activity.orderInfo.orderId);
        } else if (msg.what == 2) {
            Resources res = this.activity.getBaseContext().getResources();
            String confirmMessage = res.getString(R.string.order_cancel_confirm);
            // Titled with order_cancel and worded with order_cancel_confirm. Nothing is cancelled
            // until the positive button is pressed.
            CommonDialog dialog = new CommonDialog(this.activity, res.getString(R.string.order_cancel), confirmMessage);
            dialog.show();
            // The retry listener keeps msg, so msg.obj must hold the GOODORDER to cancel.
            dialog.positiveButton.setOnClickListener(new OrderRetryClickListener(this, dialog, msg));
            // The negative button only closes the dialog.
            dialog.negativeButton.setOnClickListener(new OrderCancelClickListener(this, dialog));
        } else if (msg.what == 3) {
            // Code 3 stores the order and asks orderManager to confirm it. Any other code is
            // ignored.
            this.activity.orderInfo = ((GOODORDER) msg.obj).orderInfo;
            this.activity.orderManager.confirmOrder(this.activity.orderInfo.orderId);
        }
    }
}
