/*
 * Dismisses the CommonDialog, starts MainActivity and finishes the E4_HistoryActivity. Closing the
 * dialog first keeps it from staying attached to the activity being finished.
 */
package com.braneza.umanto.activity;

import android.content.Intent;
import android.view.View;

import com.braneza.BeeFramework.view.CommonDialog;

class HistoryDialogMainListener implements View.OnClickListener {
    final E4_HistoryActivity activity;
    final CommonDialog dialog;

    HistoryDialogMainListener(E4_HistoryActivity activity, CommonDialog commonDialog) {
        this.activity = activity;
        this.dialog = commonDialog;
    }

    public void onClick(View v) {
        this.dialog.dismiss();
        Intent intent = new Intent(this.activity, MainActivity.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
