/*
 * Signs the user out. It closes the dialog, blanks the stored uid and sid, and copies those blank
 * values into the shared SESSION. It then starts MainActivity in a fresh task and closes the
 * settings screen.
 */
package com.braneza.umanto.activity;

import android.content.Intent;
import android.view.View;

import com.braneza.umanto.protocol.SESSION;

class LogoutClickListener implements View.OnClickListener {
    final G0_SettingActivity activity;

    LogoutClickListener(G0_SettingActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.dialog.dismiss();
        activity.prefsEditor.putString("uid", "");
        activity.prefsEditor.putString("sid", "");
        // The values are committed before the SESSION reads below, so those reads get the blank
        // values.
        activity.prefsEditor.commit();
        SESSION.getInstance().uid = activity.prefs.getString("uid", "");
        SESSION.getInstance().sid = activity.prefs.getString("sid", "");
        Intent intent = new Intent(activity, MainActivity.class);
        // CLEAR_TASK takes effect only with NEW_TASK; it gives a fresh, signed-out home.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
