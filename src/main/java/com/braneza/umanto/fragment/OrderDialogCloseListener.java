/*
 * Click handler that only closes the given CommonDialog. The order fragment underneath stays as it
 * is, and nothing is reloaded.
 */
package com.braneza.umanto.fragment;

import android.view.View;

import com.braneza.BeeFramework.view.CommonDialog;

class OrderDialogCloseListener implements View.OnClickListener {
    final OrderFragment fragment;
    final CommonDialog dialog;

    OrderDialogCloseListener(OrderFragment fragment, CommonDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
