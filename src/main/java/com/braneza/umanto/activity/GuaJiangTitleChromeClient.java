/*
 * Copies each page title the WebView reports into activity.name, which the share callback later
 * uses as the share title and text.
 */
package com.braneza.umanto.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class GuaJiangTitleChromeClient extends WebChromeClient {
    final GuaJiangActivity activity;

    GuaJiangTitleChromeClient(GuaJiangActivity guajiangactivity) {
        activity = guajiangactivity;
    }

    @Override
    public void onReceivedTitle(WebView webview, String title) {
        super.onReceivedTitle(webview, title);
        activity.name = title;
    }
}
