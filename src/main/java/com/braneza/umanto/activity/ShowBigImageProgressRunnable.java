/*
 * Carries one download progress event onto the UI thread and writes it into the progress dialog.
 */
package com.braneza.umanto.activity;

class ShowBigImageProgressRunnable implements Runnable {

    final ShowBigImageDownloadCallback callback;
    final String prefix;
    final int percent;

    ShowBigImageProgressRunnable(ShowBigImageDownloadCallback callback, String prefix, int percent) {

        this.callback = callback;
        this.prefix = prefix;
        this.percent = percent;
    }

    @Override
    public void run() {
        // The message is the label, then the percent, then a percent sign, so the label with 45
        // ends in 45%.
        callback.activity.progressDialog.setMessage(this.prefix + this.percent + "%");
    }
}
