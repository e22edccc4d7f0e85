/*
 * Click handler that reloads whatever page the other-pay activity's web view is currently showing.
 */
package com.braneza.umanto.activity;

import android.view.View;

class OtherPayReloadClickListener implements View.OnClickListener {

    final OtherPayWebActivity activity;

    OtherPayReloadClickListener(OtherPayWebActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.webView.reload();
    }
}
