/*
 * Handles message code 1 by storing arg2 as the activity's deletePosition. It then asks
 * collectionManager to delete the collection whose id is arg1 as text. Other codes are ignored.
 */
package com.braneza.umanto.activity;

import android.os.Handler;
import android.os.Message;

class CollectionRefreshHandler extends Handler {
    final E5_CollectionActivity activity;

    CollectionRefreshHandler(E5_CollectionActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            this.activity.deletePosition = msg.arg2;
            this.activity.collectionManager.deleteCollection(msg.arg1 + "");
        }
    }
}
