/*
 * Returns a picked address to the screen that started the address list. On a message whose what is
 * 1, it puts the message's ADDRESS object into a result intent as "address", sets RESULT_OK and
 * closes the list.
 */
package com.braneza.umanto.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.braneza.umanto.protocol.ADDRESS;

class AddressResultHandler extends Handler {
    final F0_AddressListActivity activity;

    AddressResultHandler(F0_AddressListActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        // Messages with any other what value are ignored.
        if (message.what == 1) {
            Integer.valueOf(message.arg1);
            ADDRESS address = (ADDRESS) message.obj;
            Intent intent = new Intent();
            intent.putExtra("address", address);
            this.activity.setResult(Activity.RESULT_OK, intent);
            this.activity.finish();
        }
    }
}
