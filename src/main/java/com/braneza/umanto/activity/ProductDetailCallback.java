/*
 * When loading completes, asks the product detail activity's webFragment to load its data.
 */
package com.braneza.umanto.activity;

import com.braneza.umanto.view.OnCompleteListener;

class ProductDetailCallback implements OnCompleteListener {

    final B2_ProductDetailActivity activity;

    ProductDetailCallback(B2_ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        activity.webFragment.loadData();
    }
}
