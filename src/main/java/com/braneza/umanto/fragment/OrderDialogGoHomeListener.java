/*
 * Leaves the order screen for the main screen. It dismisses the dialog, launches MainActivity and
 * finishes the hosting activity so it is removed from the back stack.
 */
package com.braneza.umanto.fragment;

import android.content.Intent;
import android.view.View;

import com.braneza.BeeFramework.view.CommonDialog;
import com.braneza.umanto.activity.MainActivity;

class OrderDialogGoHomeListener implements View.OnClickListener {
    final OrderFragment fragment;
    final CommonDialog dialog;

    OrderDialogGoHomeListener(OrderFragment fragment, CommonDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent intent = new Intent(fragment.getActivity(), MainActivity.class);
        fragment.startActivity(intent);
        fragment.getActivity().finish();
    }
}
