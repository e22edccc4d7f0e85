/*
 * UI-thread step after a failed download that closes the progress dialog and puts the default
 * image in the photo view.
 */
package com.braneza.umanto.activity;

class ShowBigImageErrorRunnable implements Runnable {

    final ShowBigImageDownloadCallback callback;

    ShowBigImageErrorRunnable(ShowBigImageDownloadCallback callback) {

        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.progressDialog.dismiss();
        callback.activity.photoView.setImageResource(callback.activity.defaultImageRes);
    }
}
