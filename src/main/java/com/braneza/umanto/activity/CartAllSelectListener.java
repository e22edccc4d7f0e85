/*
 * Switches the cart list between two modes when the checkbox toggles. Each switch builds a new
 * CartGoodsAdapter over cartManager.cartList, with mode 1 when checked and mode 0 when not.
 */
package com.braneza.umanto.activity;

import android.view.View;
import android.widget.CompoundButton;

import com.braneza.umanto.adapter.CartGoodsAdapter;

class CartAllSelectListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final C0_ShoppingCartActivity activity;

    CartAllSelectListener(C0_ShoppingCartActivity c0_shoppingcartactivity) {
        activity = c0_shoppingcartactivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        if(flag)
        {
            // Mode 1: bottom bar shown and top bar hidden,
            // selectAllBox cleared, selectedFlag true.
            activity.cartAdapter = new CartGoodsAdapter(activity, activity.cartManager.cartList, 1);
            // The replacement adapter must be given refreshHandler again, because the adapter
            // instance that held it has just been replaced.
            activity.cartAdapter.handler = activity.refreshHandler;
            activity.listView.setAdapter(activity.cartAdapter);
            activity.cartTopBar.setVisibility(View.GONE);
            activity.cartBottomBar.setVisibility(View.VISIBLE);
            activity.selectAllBox.setChecked(false);
            activity.selectedFlag = true;
        } else
        {
            // The unchecked branch mirrors the checked one in reverse: clearCart runs first, then
            // a mode-0 adapter is attached, the top bar is shown and the bottom bar hidden, the
            // box is checked and selectedFlag is set false.
            activity.clearCart();
            activity.cartAdapter = new CartGoodsAdapter(activity, activity.cartManager.cartList, 0);
            activity.cartAdapter.handler = activity.refreshHandler;
            activity.listView.setAdapter(activity.cartAdapter);
            activity.cartBottomBar.setVisibility(View.GONE);
            activity.cartTopBar.setVisibility(View.VISIBLE);
            activity.selectAllBox.setChecked(true);
            activity.selectedFlag = false;
        }
    }
}
