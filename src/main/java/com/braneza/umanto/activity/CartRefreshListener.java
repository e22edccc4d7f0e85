/*
 * Handles a SwipeRefreshLayout pull on the cart screen by asking cartManager to fetch the cart
 * list again.
 */
package com.braneza.umanto.activity;

import android.support.v4.widget.SwipeRefreshLayout;

class CartRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final C0_ShoppingCartActivity activity;

    CartRefreshListener(C0_ShoppingCartActivity c0_shoppingcartactivity) {
        activity = c0_shoppingcartactivity;
    }

    @Override
    public void onRefresh() {
        activity.cartManager.fetchCartList();
    }
}
