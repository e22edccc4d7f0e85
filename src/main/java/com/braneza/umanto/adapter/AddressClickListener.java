/*
 * Handles a tap on one address row in one of two ways, chosen by the adapter's mode. In mode 1 it
 * hands the address to the adapter's handler as a message; in any other mode it opens the address
 * editor for that address's id.
 */
package com.braneza.umanto.adapter;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.braneza.umanto.activity.F2_EditAddressActivity;
import com.braneza.umanto.protocol.ADDRESS;

class AddressClickListener implements View.OnClickListener {
    final ADDRESS address;
    final AddressListAdapter adapter;

    AddressClickListener(AddressListAdapter addressListAdapter, ADDRESS address) {
        this.adapter = addressListAdapter;
        this.address = address;
    }

    public void onClick(View v) {
        if (this.adapter.mode == 1) {
            Message message = new Message();
            message.what = 1;
            message.arg1 = Integer.valueOf(this.address.id);
            message.obj = this.address;
            // handleMessage is called directly rather than posted, so it runs at once on the
            // clicking thread; arg1 carries the id passed through Integer.valueOf and obj carries
            // the whole ADDRESS.
            this.adapter.handler.handleMessage(message);
            return;
        }
        Intent intent = new Intent(this.adapter.context, F2_EditAddressActivity.class);
        // The id is passed as a string extra under "address_id", made by concatenating it onto an
        // empty string.
        intent.putExtra("address_id", "" + this.address.id);
        this.adapter.context.startActivity(intent);
    }
}
