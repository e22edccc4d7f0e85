package com.braneza.umanto.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class AddAddressClickListener implements View.OnClickListener {
    final F0_AddressListActivity activity;

    AddAddressClickListener(F0_AddressListActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // The add screen opens while fewer than 20 addresses are listed; at 20 only the limit
        // toast shows.
        if (this.activity.addressListModel.addresses.size() < 20) {
            Intent intent = new Intent(this.activity, F1_NewAddressActivity.class);
            this.activity.startActivity(intent);
        } else {
            Toast.makeText(this.activity.getBaseContext(), "收货地址已达20条上限", Toast.LENGTH_SHORT).show();
        }
    }
}
