package com.braneza.umanto.activity;

import android.view.Gravity;
import android.view.View;

import com.braneza.BeeFramework.view.ToastView;

class CheckOutErrorDialogListener implements android.view.View.OnClickListener {
    final C1_CheckOutActivity activity;
    final String message;

    CheckOutErrorDialogListener(C1_CheckOutActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        activity.payDialog.dismiss();
        // Shows the message as a toast in the middle of the screen, then closes
        // checkout.
        ToastView toastview = new ToastView(activity, message);
        toastview.setGravity(Gravity.CENTER, 0, 0);
        toastview.show();
        activity.finish();
    }
}
