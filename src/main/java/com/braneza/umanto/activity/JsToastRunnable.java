package com.braneza.umanto.activity;

import android.widget.Toast;

/**
 * Shows a toast with fixed text; duration 0 is Toast.LENGTH_SHORT.
 */
class JsToastRunnable implements Runnable {
    final BannerWebActivity.MyJavaScriptInterface jsInterface;

    JsToastRunnable(BannerWebActivity.MyJavaScriptInterface jsinterface) {
        jsInterface = jsinterface;
    }

    @Override
    public void run() {
        Toast.makeText(jsInterface.context, "haha", 0).show();
    }
}
