/*
 * Dismisses the CommonDialog, opens MainActivity and then finishes the history screen. The dialog
 * is closed before finish, so it is not left showing on a closing activity.
 */
package com.braneza.umanto.activity;

import android.content.Intent;
import android.view.View;

import com.braneza.BeeFramework.view.CommonDialog;

class HistoryDialogHomeFinishListener implements View.OnClickListener {
    final E4_HistoryActivity activity;
    final CommonDialog dialog;

    HistoryDialogHomeFinishListener(E4_HistoryActivity activity, CommonDialog commonDialog) {
        this.activity = activity;
        this.dialog = commonDialog;
    }

    public void onClick(View v) {
        this.dialog.dismiss();
        this.activity.startActivity(new Intent(this.activity, MainActivity.class));
        this.activity.finish();
    }
}
