/*
 * Dismisses the dialog and pays the order in activity.orderInfo. The order is read at click time,
 * so whatever order the activity holds then is paid.
 */
package com.braneza.umanto.activity;

import android.app.Dialog;
import android.view.View;

class PayDialogConfirmListener implements View.OnClickListener {
    final E4_HistoryActivity activity;
    final Dialog dialog;

    PayDialogConfirmListener(E4_HistoryActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        this.dialog.dismiss();
        this.activity.orderManager.payOrder(this.activity.orderInfo.orderId);
    }
}
