/*
 * Decides what the delete button on the edit-address screen does. If the manager's current address
 * has isDefault equal to 1, it shows a centred can-not-delete hint; otherwise it opens the delete
 * popup.
 */
package com.braneza.umanto.activity;

import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;

import com.braneza.BeeFramework.view.ToastView;
import com.braneza.umanto.R;

class ShowDeletePopupClickListener implements View.OnClickListener {
    final F2_EditAddressActivity activity;

    ShowDeletePopupClickListener(F2_EditAddressActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // An address with status 1 only gets a hint instead of the popup
        if (this.activity.addressManager.currentAddress != null && this.activity.addressManager.currentAddress.isDefault == 1) {
            Resources resources = this.activity.getBaseContext().getResources();
            String cannotDeleteHint = resources.getString(R.string.can_not_delete);
            ToastView toastView = new ToastView(this.activity, cannotDeleteHint);
            toastView.setGravity(Gravity.CENTER, 0, 0);
            toastView.show();
        } else {
            this.activity.deletePopup.show();
        }
    }
}
