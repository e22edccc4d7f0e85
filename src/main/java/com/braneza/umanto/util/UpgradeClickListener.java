/*
 * Starts the APK download when the upgrade dialog's positive button is pressed, using the apk URL
 * that VersionXmlParser stored through setSmall.
 */
package com.braneza.umanto.util;

import android.content.DialogInterface;
import android.util.Log;

import com.braneza.umanto.protocol.PhotoUrls;

final class UpgradeClickListener implements DialogInterface.OnClickListener {
    final AppUpdater owner;
    final PhotoUrls info;

    UpgradeClickListener(AppUpdater owner, PhotoUrls info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Log.i("TAG", "info.getApkurl()");
        owner.downloadApk(info.getSmall());
    }
}
