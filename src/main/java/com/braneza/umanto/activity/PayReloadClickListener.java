/*
 * Click handler that reloads the page currently shown in the payment activity's web view.
 */
package com.braneza.umanto.activity;

import android.view.View;

class PayReloadClickListener implements View.OnClickListener {

    final PayWebActivity activity;

    PayReloadClickListener(PayWebActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.webView.reload();
    }
}
