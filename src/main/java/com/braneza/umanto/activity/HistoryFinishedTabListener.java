/*
 * Dismisses the activity's confirmDialog, then restarts E4_HistoryActivity with the extra "flag"
 * set to "finished". It finishes the current instance, so only the new one remains.
 */
package com.braneza.umanto.activity;

import android.content.Intent;
import android.view.View;

class HistoryFinishedTabListener implements View.OnClickListener {
    final E4_HistoryActivity activity;

    HistoryFinishedTabListener(E4_HistoryActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.confirmDialog.dismiss();
        Intent intent = new Intent(this.activity, E4_HistoryActivity.class);
        intent.putExtra("flag", "finished");
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
