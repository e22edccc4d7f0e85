/*
 * Applies CartGoodsAdapter messages to the cart screen's cartManager and to its checkout and
 * delete controls. Each what code is tested in its own if, so a message runs only the branch for
 * its code.
 */
package com.braneza.umanto.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.braneza.umanto.R;
import com.braneza.umanto.adapter.CartGoodsAdapter;

class CartMessageHandler extends Handler {
    final C0_ShoppingCartActivity activity;

    CartMessageHandler(C0_ShoppingCartActivity c0_shoppingcartactivity) {
        super();
        activity = c0_shoppingcartactivity;
    }

    @Override
    public void handleMessage(Message message) {
        // MSG_ITEM_UPDATED is matched but triggers no action.
        if(message.what == CartGoodsAdapter.MSG_ITEM_UPDATED)
        {
        }
        if(message.what == CartGoodsAdapter.MSG_COUNT_CHANGED)
        {
            // arg1 and arg2 are passed to cartManager.updateCart unchanged.
            activity.cartManager.updateCart(message.arg1, message.arg2);
        }
        if(message.what == CartGoodsAdapter.MSG_NONE_CHECKED)
        {
            // With nothing checked, checkout and delete are disabled and checkout takes the
            // green_text color. MSG_ALL_CHECKED re-enables both and restores the blue_btn
            // background.
            activity.checkoutLayout.setEnabled(false);
            activity.checkoutLayout.setBackgroundColor(activity.getResources().getColor(R.color.green_text));
            activity.deleteButtonLayout.setEnabled(false);
        }
        if(message.what == CartGoodsAdapter.MSG_ALL_CHECKED)
        {
            activity.checkoutLayout.setEnabled(true);
            activity.deleteButtonLayout.setEnabled(true);
            activity.checkoutLayout.setBackgroundResource(R.drawable.blue_btn);
        }
        if(message.what == CartGoodsAdapter.MSG_SELECTION_SUMMARY)
        {
            Log.v("TAG", (new StringBuilder("CART_ALL_SELECT==")).append(message.obj).toString());
            // obj must be a Boolean, and selectedFlag is set to its inverse. For example, true
            // checks the box and clears the flag, after which refreshTotals recomputes the totals.
            activity.selectAllBox.setChecked(((Boolean)message.obj).booleanValue());
            activity.selectedFlag = !((Boolean)message.obj).booleanValue();
            activity.refreshTotals();
        }
    }
}
