/*
 * When the switch is checked, makes the edited address the default, unless the activity already
 * marks it as default. Unchecking the switch does nothing.
 */
package com.braneza.umanto.activity;

import android.widget.CompoundButton;

class DefaultCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final F2_EditAddressActivity activity;

    DefaultCheckedChangeListener(F2_EditAddressActivity activity) {
        this.activity = activity;
    }

    public void onCheckedChanged(CompoundButton button, boolean ischecked) {
        if (ischecked && !this.activity.isDefault) {
            this.activity.addressManager.setDefaultAddress(this.activity.addressId);
        }
    }
}
