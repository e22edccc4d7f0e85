/*
 * Adds the selected specs to the cart on click, handing the work to the photo activity's
 * addSpecsToCart method.
 */
package com.braneza.umanto.activity;

import android.view.View;

class ProductPhotoActionClickListener implements View.OnClickListener {

    final B3_ProductPhotoActivity activity;

    ProductPhotoActionClickListener(B3_ProductPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.addSpecsToCart();
    }
}
