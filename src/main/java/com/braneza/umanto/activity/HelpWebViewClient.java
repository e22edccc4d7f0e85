/*
 * Keeps every link tapped in the help page inside the same WebView by loading it there and
 * reporting the URL as handled.
 */
package com.braneza.umanto.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class HelpWebViewClient extends WebViewClient {
    final HelpWebActivity activity;

    HelpWebViewClient(HelpWebActivity helpwebactivity) {
        activity = helpwebactivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webview, String url) {
        webview.loadUrl(url);
        return true;
    }
}
