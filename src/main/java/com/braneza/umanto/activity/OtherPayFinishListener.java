/*
 * Closes the payment web screen by finishing the activity when the attached view is clicked.
 */
package com.braneza.umanto.activity;

import android.view.View;

class OtherPayFinishListener implements View.OnClickListener {
    final OtherPayWebActivity activity;

    OtherPayFinishListener(OtherPayWebActivity otherpaywebactivity) {
        activity = otherpaywebactivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
