/*
 * Takes its context from the JavaScript interface and reads nothing from the page. As a Runnable
 * it can be posted to the UI thread.
 */
package com.braneza.umanto.activity;

import android.widget.Toast;

/**
 * Shows a short toast with fixed text.
 */
class JsToastRunnable implements Runnable {
    final BannerWebActivity.MyJavaScriptInterface jsInterface;

    JsToastRunnable(BannerWebActivity.MyJavaScriptInterface jsinterface) {
        jsInterface = jsinterface;
    }

    @Override
    public void run() {
        Toast.makeText(jsInterface.context, "haha", Toast.LENGTH_SHORT).show();
    }
}
