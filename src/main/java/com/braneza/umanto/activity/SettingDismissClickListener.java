/*
 * On click, closes the settings screen's dialog, the same as the cancel dialog listener.
 */
package com.braneza.umanto.activity;

import android.view.View;

class SettingDismissClickListener implements View.OnClickListener {
    final G0_SettingActivity activity;

    SettingDismissClickListener(G0_SettingActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.dialog.dismiss();
    }
}
