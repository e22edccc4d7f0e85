/*
 * Ends the E6_ShippingStatusActivity held here by calling finish() whenever the attached view is
 * clicked.
 */
package com.braneza.umanto.activity;

import android.view.View;

class ShippingStatusBackListener implements View.OnClickListener {
    final E6_ShippingStatusActivity activity;

    ShippingStatusBackListener(E6_ShippingStatusActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.finish();
    }
}
