/*
 * On click, deletes the address being edited by passing the activity's addressId to its address
 * manager.
 */
package com.braneza.umanto.activity;

import android.view.View;

class DeleteAddressClickListener implements View.OnClickListener {
    final F2_EditAddressActivity activity;

    DeleteAddressClickListener(F2_EditAddressActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.addressManager.deleteAddress(this.activity.addressId);
    }
}
