package com.braneza.umanto.activity;

import android.content.Intent;
import android.view.View;

import com.braneza.BeeFramework.view.CommonDialog;

class CheckOutHomeClickListener3 implements android.view.View.OnClickListener {
    final C1_CheckOutActivity activity;
    final CommonDialog dialog;

    CheckOutHomeClickListener3(C1_CheckOutActivity c1_checkoutactivity, CommonDialog commondialog) {
        activity = c1_checkoutactivity;
        dialog = commondialog;
    }

    @Override
    public void onClick(View view) {
        // Closes the dialog, then opens MainActivity and finishes checkout so Back does not return
        // to it.
        dialog.dismiss();
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
