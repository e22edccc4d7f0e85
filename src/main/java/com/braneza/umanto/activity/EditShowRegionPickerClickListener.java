/*
 * On click, opens the region picker popup at the bottom of the edit screen, anchored to the region
 * layout with no offset.
 */
package com.braneza.umanto.activity;

import android.view.Gravity;
import android.view.View;

class EditShowRegionPickerClickListener implements View.OnClickListener {
    final F2_EditAddressActivity activity;

    EditShowRegionPickerClickListener(F2_EditAddressActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.regionPicker.showAtLocation(this.activity.regionLayout, Gravity.BOTTOM, 0, 0);
    }
}
