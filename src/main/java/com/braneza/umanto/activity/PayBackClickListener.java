/*
 * Click handler that steps the payment web view back one page and does nothing when its history is
 * already at the first page.
 */
package com.braneza.umanto.activity;

import android.view.View;

class PayBackClickListener implements View.OnClickListener {

    final PayWebActivity activity;

    PayBackClickListener(PayWebActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.webView.canGoBack()) {
            activity.webView.goBack();
        }
    }
}
