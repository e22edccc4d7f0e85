/*
 * Click handler for a dialog button. It closes the given CommonDialog and does nothing else,
 * leaving the order state as it was.
 */
package com.braneza.umanto.fragment;

import android.view.View;

import com.braneza.BeeFramework.view.CommonDialog;

class OrderDialogCancelListener implements View.OnClickListener {
    final OrderActionHandler handler;
    final CommonDialog dialog;

    OrderDialogCancelListener(OrderActionHandler handler, CommonDialog dialog) {
        this.handler = handler;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
