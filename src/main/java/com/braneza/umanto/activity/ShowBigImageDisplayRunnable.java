/*
 * Runs on the UI thread after a download succeeds and shows the downloaded image. It decodes the
 * file at localPath, bounded by the screen size, into the activity's bitmap. If decoding yields
 * null it falls back to defaultImageRes, and in both cases it closes the progress dialog.
 */
package com.braneza.umanto.activity;

import android.util.DisplayMetrics;

import com.easemob.util.ImageUtils;
import com.braneza.umanto.utils.ImageCache;

class ShowBigImageDisplayRunnable implements Runnable {

    final ShowBigImageDownloadCallback callback;

    ShowBigImageDisplayRunnable(ShowBigImageDownloadCallback callback) {

        this.callback = callback;
    }

    @Override
    public void run() {
        DisplayMetrics metrics = new DisplayMetrics();
        callback.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Width and height are the display's pixel size, for example 1080 by 1920.
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        callback.activity.bitmap = ImageUtils.decodeScaleImage(callback.activity.localPath, width,
                height);
        if (callback.activity.bitmap == null) {
            callback.activity.photoView.setImageResource(callback.activity.defaultImageRes);
        } else {
            callback.activity.photoView.setImageBitmap(callback.activity.bitmap);
            // Only a decoded bitmap is cached under its local path and sets imageChanged; a failed
            // decode leaves both untouched.
            ImageCache.getInstance().put(callback.activity.localPath, callback.activity.bitmap);
            callback.activity.imageChanged = true;
        }
        if (callback.activity.progressDialog != null) {
            callback.activity.progressDialog.dismiss();
        }
    }
}
