/*
 * Only dismisses the cart activity's confirmDialog on click and starts no other work.
 */
package com.braneza.umanto.activity;

import android.view.View;

class CartRefreshClickListener implements android.view.View.OnClickListener {
    final C0_ShoppingCartActivity activity;

    CartRefreshClickListener(C0_ShoppingCartActivity c0_shoppingcartactivity) {
        activity = c0_shoppingcartactivity;
    }

    @Override
    public void onClick(View view) {
        activity.confirmDialog.dismiss();
    }
}
