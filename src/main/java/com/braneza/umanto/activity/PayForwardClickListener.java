/*
 * Click handler that moves the payment web view one entry forward in its browsing history.
 */
package com.braneza.umanto.activity;

import android.view.View;

class PayForwardClickListener implements View.OnClickListener {

    final PayWebActivity activity;

    PayForwardClickListener(PayWebActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.webView.goForward();
    }
}
