/*
 * Closes the help web screen by finishing the activity when the attached view is clicked.
 */
package com.braneza.umanto.activity;

import android.view.View;

class HelpWebFinishListener implements View.OnClickListener {
    final HelpWebActivity activity;

    HelpWebFinishListener(HelpWebActivity helpwebactivity) {
        activity = helpwebactivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
