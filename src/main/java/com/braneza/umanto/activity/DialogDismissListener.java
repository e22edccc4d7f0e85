/*
 * Dismisses the Dialog given at construction when the attached view is clicked. The
 * E4_HistoryActivity screen stays open.
 */
package com.braneza.umanto.activity;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final E4_HistoryActivity activity;
    final Dialog dialog;

    DialogDismissListener(E4_HistoryActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
