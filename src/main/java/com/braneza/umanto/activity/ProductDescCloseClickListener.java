/*
 * Closes the product description screen on click, by finishing the activity given at construction.
 */
package com.braneza.umanto.activity;

import android.view.View;

class ProductDescCloseClickListener implements View.OnClickListener {

    final B6_ProductDescActivity activity;

    ProductDescCloseClickListener(B6_ProductDescActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.finish();
    }
}
