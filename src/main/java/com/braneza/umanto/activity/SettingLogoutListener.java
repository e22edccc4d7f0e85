/*
 * Signs the user out from settings. It clears the stored account fields and the goods preferences,
 * resets the SESSION ids, opens a fresh main screen, asks the app to log out, and finishes
 * settings.
 */
package com.braneza.umanto.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.braneza.umanto.EcmobileApp;
import com.braneza.umanto.protocol.SESSION;

class SettingLogoutListener implements View.OnClickListener {

    final SettingActivity activity;

    SettingLogoutListener(SettingActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.cacheManager.close();
        // Keys are overwritten with empty strings rather than removed; ArticleLikeClickListener
        // reads an empty uid as signed out.
        activity.editor.putString("uid", "");
        activity.editor.putString("sid", "");
        activity.editor.putString("username", "");
        activity.editor.putString("nickname", "");
        activity.editor.commit();
        SharedPreferences.Editor goodsEditor = activity.getSharedPreferences("goods", 0).edit();
        goodsEditor.clear();
        goodsEditor.commit();
        // SESSION is filled from userPrefs only after both commits, so it picks up whatever those
        // keys hold at that point.
        SESSION.getInstance().uid = activity.userPrefs.getString("uid", "");
        SESSION.getInstance().sid = activity.userPrefs.getString("sid", "");
        Intent intent = new Intent(activity, MainActivity.class);
        // CLEAR_TASK takes effect only with NEW_TASK; it gives a fresh, signed-out home.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        EcmobileApp.getInstance().logout(new SettingLogoutCallback(this));
        // finish() runs right after the logout request is started; the outcome of the request
        // arrives through SettingLogoutCallback.
        activity.finish();
    }
}
