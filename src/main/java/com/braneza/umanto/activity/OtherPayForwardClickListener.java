/*
 * Click handler that moves the other-pay activity's web view one page forward in its browsing
 * history.
 */
package com.braneza.umanto.activity;

import android.view.View;

class OtherPayForwardClickListener implements View.OnClickListener {

    final OtherPayWebActivity activity;

    OtherPayForwardClickListener(OtherPayWebActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.webView.goForward();
    }
}
