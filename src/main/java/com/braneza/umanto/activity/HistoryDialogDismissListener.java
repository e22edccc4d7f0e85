/*
 * Dismisses the CommonDialog given at construction when clicked. The E4_HistoryActivity screen and
 * its orders are left as they are.
 */
package com.braneza.umanto.activity;

import android.view.View;

import com.braneza.BeeFramework.view.CommonDialog;

class HistoryDialogDismissListener implements View.OnClickListener {
    final E4_HistoryActivity activity;
    final CommonDialog dialog;

    HistoryDialogDismissListener(E4_HistoryActivity activity, CommonDialog commonDialog) {
        this.activity = activity;
        this.dialog = commonDialog;
    }

    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
