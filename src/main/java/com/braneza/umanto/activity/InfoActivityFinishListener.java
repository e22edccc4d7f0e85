/*
 * Closes the info screen by finishing the activity when the attached view is clicked.
 */
package com.braneza.umanto.activity;

import android.view.View;

class InfoActivityFinishListener implements View.OnClickListener {
    final G2_InfoActivity activity;

    InfoActivityFinishListener(G2_InfoActivity g2_infoactivity) {
        activity = g2_infoactivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
