/*
 * Only dismisses the red envelope activity's dialog on click and leaves selected unchanged.
 */
package com.braneza.umanto.activity;

import android.view.View;

class RedEnvelopeRefreshListener implements android.view.View.OnClickListener {
    final C6_RedEnvelopeActivity activity;

    RedEnvelopeRefreshListener(C6_RedEnvelopeActivity c6_redenvelopeactivity) {
        activity = c6_redenvelopeactivity;
    }

    @Override
    public void onClick(View view) {
        activity.dialog.dismiss();
    }
}
