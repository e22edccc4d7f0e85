/*
 * On click, opens the region picker popup at the bottom of the new-address screen, anchored to the
 * region layout with no offset.
 */
package com.braneza.umanto.activity;

import android.view.Gravity;
import android.view.View;

class ShowRegionPickerClickListener implements View.OnClickListener {
    final F1_NewAddressActivity activity;

    ShowRegionPickerClickListener(F1_NewAddressActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.regionPicker.showAtLocation(this.activity.regionLayout, Gravity.BOTTOM, 0, 0);
    }
}
