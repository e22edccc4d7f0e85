/*
 * Keeps each link load passed to shouldOverrideUrlLoading inside the same WebView. It loads the
 * url there and returns true, so no browser opens.
 */
package com.braneza.umanto.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ProductDescWebViewClient extends WebViewClient {

    final B6_ProductDescActivity activity;

    ProductDescWebViewClient(B6_ProductDescActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
