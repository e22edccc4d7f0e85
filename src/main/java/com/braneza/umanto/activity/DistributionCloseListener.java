/*
 * Finishes the shipping-choice activity on click and returns to the caller without setting a
 * result.
 */
package com.braneza.umanto.activity;

import android.view.View;

class DistributionCloseListener implements android.view.View.OnClickListener {
    final C3_DistributionActivity activity;

    DistributionCloseListener(C3_DistributionActivity c3_distributionactivity) {
        activity = c3_distributionactivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
