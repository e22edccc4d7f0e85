/*
 * Ends the E4_HistoryActivity held here by calling finish() whenever the attached view is clicked.
 */
package com.braneza.umanto.activity;

import android.view.View;

class HistoryBackClickListener implements View.OnClickListener {
    final E4_HistoryActivity activity;

    HistoryBackClickListener(E4_HistoryActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.finish();
    }
}
