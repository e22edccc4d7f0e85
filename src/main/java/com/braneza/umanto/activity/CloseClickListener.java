/*
 * Closes the product detail screen on click by finishing the activity passed to the constructor.
 */
package com.braneza.umanto.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final B2_ProductDetailActivity activity;

    CloseClickListener(B2_ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.finish();
    }
}
