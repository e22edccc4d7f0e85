/*
 * Handles pull-to-refresh on the product list by fetching products again with the fragment's
 * current filter.
 */
package com.braneza.umanto.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class ProductListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ProductListFragment fragment;

    ProductListRefreshListener(ProductListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.dataManager.fetchProducts(fragment.filter);
    }
}
