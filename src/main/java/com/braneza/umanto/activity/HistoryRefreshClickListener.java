/*
 * Dismisses the E4_HistoryActivity's confirmDialog on click and changes nothing else.
 */
package com.braneza.umanto.activity;

import android.view.View;

class HistoryRefreshClickListener implements View.OnClickListener {
    final E4_HistoryActivity activity;

    HistoryRefreshClickListener(E4_HistoryActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.confirmDialog.dismiss();
    }
}
