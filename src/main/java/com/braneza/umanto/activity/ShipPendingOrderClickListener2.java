package com.braneza.umanto.activity;

import android.content.Intent;
import android.view.View;

import com.braneza.BeeFramework.view.CommonDialog;

class ShipPendingOrderClickListener2 implements android.view.View.OnClickListener {
    final C1_CheckOutActivity activity;
    final CommonDialog dialog;

    ShipPendingOrderClickListener2(C1_CheckOutActivity c1_checkoutactivity, CommonDialog commondialog) {
        activity = c1_checkoutactivity;
        dialog = commondialog;
    }

    @Override
    public void onClick(View view) {
        // Closes the dialog, opens order history with flag "await_ship", then finishes checkout so
        // Back does not return here.
        dialog.dismiss();
        Intent intent = new Intent(activity, E4_HistoryActivity.class);
        intent.putExtra("flag", "await_ship");
        activity.startActivity(intent);
        activity.finish();
    }
}
