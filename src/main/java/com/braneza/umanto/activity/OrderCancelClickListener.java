/*
 * Negative button of the cancel-order confirmation built by OrderResultHandler: it only dismisses
 * the dialog and leaves the order as it is.
 */
package com.braneza.umanto.activity;

import android.view.View;

import com.braneza.BeeFramework.view.CommonDialog;

class OrderCancelClickListener implements View.OnClickListener {
    final OrderResultHandler handler;
    final CommonDialog dialog;

    OrderCancelClickListener(OrderResultHandler handler, CommonDialog commonDialog) {
        this.handler = handler;
        this.dialog = commonDialog;
    }

    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
