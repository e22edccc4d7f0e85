/*
 * On click, closes the settings dialog and calls the service phone number held in the shared app
 * config.
 */
package com.braneza.umanto.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.braneza.umanto.api.AppConfig;

class CallServiceClickListener implements View.OnClickListener {
    final G0_SettingActivity activity;

    CallServiceClickListener(G0_SettingActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.dialog.dismiss();
        // ACTION_CALL places the call directly instead of opening the dialer, so the app needs the
        // call permission.
        Intent it = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + AppConfig.getInstance().config.servicePhone));
        activity.startActivity(it);
    }
}
