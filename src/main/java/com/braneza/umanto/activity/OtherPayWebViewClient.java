/*
 * Loads every link inside the payment WebView itself and returns true, so tapped links are not
 * handed to another app.
 */
package com.braneza.umanto.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class OtherPayWebViewClient extends WebViewClient {
    final OtherPayWebActivity activity;

    OtherPayWebViewClient(OtherPayWebActivity otherpaywebactivity) {
        activity = otherpaywebactivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webview, String url) {
        webview.loadUrl(url);
        return true;
    }
}
