/*
 * Closes the integral screen by finishing the activity when the attached view is clicked.
 */
package com.braneza.umanto.activity;

import android.view.View;

class IntegralFinishListener implements View.OnClickListener {
    final IntegralActivity activity;

    IntegralFinishListener(IntegralActivity integralactivity) {
        activity = integralactivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
