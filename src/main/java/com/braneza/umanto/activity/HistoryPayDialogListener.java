package com.braneza.umanto.activity;

import android.view.View;

import com.braneza.BeeFramework.view.CommonDialog;

class HistoryPayDialogListener implements View.OnClickListener {
    final E4_HistoryActivity activity;
    final CommonDialog dialog;

    HistoryPayDialogListener(E4_HistoryActivity activity, CommonDialog commonDialog) {
        this.activity = activity;
        this.dialog = commonDialog;
    }

    /**
     * Dismisses the dialog, then pays the order the activity holds in orderInfo.
     */
    public void onClick(View v) {
        this.dialog.dismiss();
        this.activity.orderManager.payOrder(this.activity.orderInfo.orderId);
    }
}
