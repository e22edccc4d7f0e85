/*
 * Closes the help screen by finishing the activity when the attached view is clicked.
 */
package com.braneza.umanto.activity;

import android.view.View;

class HelpActivityFinishListener implements View.OnClickListener {
    final G1_HelpActivity activity;

    HelpActivityFinishListener(G1_HelpActivity g1_helpactivity) {
        activity = g1_helpactivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
