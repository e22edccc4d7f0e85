/*
 * Ends the F0_AddressListActivity held here by calling finish() whenever the view this listener is
 * attached to is clicked.
 */
package com.braneza.umanto.activity;

import android.view.View;

class AddressListBackListener implements View.OnClickListener {
    final F0_AddressListActivity activity;

    AddressListBackListener(F0_AddressListActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.finish();
    }
}
