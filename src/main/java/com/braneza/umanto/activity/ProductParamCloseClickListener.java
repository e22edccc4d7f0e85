/*
 * Closes the product parameters screen on click, by finishing the activity given at construction.
 */
package com.braneza.umanto.activity;

import android.view.View;

class ProductParamCloseClickListener implements View.OnClickListener {

    final B4_ProductParamActivity activity;

    ProductParamCloseClickListener(B4_ProductParamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.finish();
    }
}
