/*
 * Starts sharing of the current goods on click by handing off to the product detail activity's
 * shareGoods method.
 */
package com.braneza.umanto.activity;

import android.view.View;

class ProductDetailActionClickListener implements View.OnClickListener {

    final B2_ProductDetailActivity activity;

    ProductDetailActionClickListener(B2_ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.shareGoods();
    }
}
