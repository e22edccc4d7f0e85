/*
 * Swipe-to-refresh handler for the product list that marks the activity as refreshing, then
 * refetches products with its current filter.
 */
package com.braneza.umanto.activity;

import android.support.v4.widget.SwipeRefreshLayout;

class ProductListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final B1_ProductListActivity activity;

    ProductListRefreshListener(B1_ProductListActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.isRefresh = true;
        activity.productModel.fetchProducts(activity.filter);
    }
}
