/*
 * Receives download events for the big image and hands each one to a runnable on the UI thread,
 * which updates the dialog or the image view.
 */
package com.braneza.umanto.activity;

import com.easemob.EMCallBack;
import com.braneza.umanto.R;

import java.io.File;

class ShowBigImageDownloadCallback implements EMCallBack {

    final ShowBigImage activity;

    ShowBigImageDownloadCallback(ShowBigImage activity) {

        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.runOnUiThread(new ShowBigImageDisplayRunnable(this));
    }

    @Override
    public void onProgress(final int progress, String status) {
        // The label is read on each progress event and passed, together with the percent, to a new
        // runnable.
        String contentSubject = activity.getResources().getString(R.string.Download_the_pictures_new);
        activity.runOnUiThread(new ShowBigImageProgressRunnable(this, contentSubject, progress));
    }

    @Override
    public void onError(int code, String message) {
        // On error, any file already at localPath is deleted before the default image is shown.
        File file = new File(activity.localPath);
        if (file.exists() && file.isFile())
            file.delete();
        activity.runOnUiThread(new ShowBigImageErrorRunnable(this));
    }
}
