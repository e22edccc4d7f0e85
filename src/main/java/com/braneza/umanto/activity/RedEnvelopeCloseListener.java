/*
 * Finishes the red envelope activity when the attached view is clicked and sets no result.
 */
package com.braneza.umanto.activity;

import android.view.View;

class RedEnvelopeCloseListener implements android.view.View.OnClickListener {
    final C6_RedEnvelopeActivity activity;

    RedEnvelopeCloseListener(C6_RedEnvelopeActivity c6_redenvelopeactivity) {
        activity = c6_redenvelopeactivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
