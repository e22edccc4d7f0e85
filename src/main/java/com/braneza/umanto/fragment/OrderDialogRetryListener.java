/*
 * Closes the dialog and asks the order manager to fetch orders again for the status the fragment
 * is showing, which is held in statusFlag.
 */
package com.braneza.umanto.fragment;

import android.view.View;

import com.braneza.BeeFramework.view.CommonDialog;

class OrderDialogRetryListener implements View.OnClickListener {
    final OrderFragment fragment;
    final CommonDialog dialog;

    OrderDialogRetryListener(OrderFragment fragment, CommonDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        fragment.orderManager.fetchOrders(fragment.statusFlag);
    }
}
