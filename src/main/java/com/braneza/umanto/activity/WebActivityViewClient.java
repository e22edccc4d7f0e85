/*
 * Web view client for the web activity whose onPageStarted override does nothing, not even calling
 * the WebViewClient default.
 */
package com.braneza.umanto.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebActivityViewClient extends WebViewClient {

    final WebActivity activity;

    WebActivityViewClient(WebActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }
}
