/*
 * Background worker that downloads the APK through ApkDownloader, passes it to owner.installApk,
 * and dismisses the progress dialog on both paths. Any exception posts STATE_DOWNLOAD_FAILED to
 * owner's handler, including the NullPointerException from a null file on unmounted storage and
 * the SecurityException from a signature mismatch.
 */
package com.braneza.umanto.util;

import android.app.ProgressDialog;
import android.os.Message;

import java.io.File;

class DownloadThread extends Thread {
    final AppUpdater owner;
    final String url;
    final ProgressDialog progressDialog;

    DownloadThread(AppUpdater owner, String url, ProgressDialog progressDialog) {
        this.owner = owner;
        this.url = url;
        this.progressDialog = progressDialog;
    }

    @Override
    public void run() {
        try {
            File file = ApkDownloader.downloadApk(url, progressDialog);
            owner.installApk(file);
            progressDialog.dismiss();
        } catch (Exception e) {
            progressDialog.dismiss();
            Message msg = new Message();
            msg.what = owner.STATE_DOWNLOAD_FAILED;
            owner.handler.sendMessage(msg);
            e.printStackTrace();
        }
    }
}
