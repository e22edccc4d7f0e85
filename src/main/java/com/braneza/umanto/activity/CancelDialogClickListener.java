/*
 * On click, closes the settings screen's dialog and does nothing else.
 */
package com.braneza.umanto.activity;

import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {
    final G0_SettingActivity activity;

    CancelDialogClickListener(G0_SettingActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.dialog.dismiss();
    }
}
