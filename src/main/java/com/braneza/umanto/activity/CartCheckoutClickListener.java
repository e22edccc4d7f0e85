/*
 * On click, gathers the selected cart ids through collectSelectedIds and then dismisses the
 * activity's confirmDialog, in that order.
 */
package com.braneza.umanto.activity;

import android.view.View;

class CartCheckoutClickListener implements android.view.View.OnClickListener {
    final C0_ShoppingCartActivity activity;

    CartCheckoutClickListener(C0_ShoppingCartActivity c0_shoppingcartactivity) {
        activity = c0_shoppingcartactivity;
    }

    @Override
    public void onClick(View view) {
        activity.collectSelectedIds();
        activity.confirmDialog.dismiss();
    }
}
