/*
 * On click, closes the delete confirmation popup on the edit-address screen without deleting
 * anything.
 */
package com.braneza.umanto.activity;

import android.view.View;

class PopupDismissClickListener implements View.OnClickListener {
    final F2_EditAddressActivity activity;

    PopupDismissClickListener(F2_EditAddressActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.deletePopup.dismiss();
    }
}
