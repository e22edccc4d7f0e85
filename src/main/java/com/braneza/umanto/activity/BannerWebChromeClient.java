package com.braneza.umanto.activity;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class BannerWebChromeClient extends WebChromeClient {

    final BannerWebActivity activity;

    BannerWebChromeClient(BannerWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);

        // pageTitle is filled from the page title only while it is empty. A preset value and later
        // titles are never overwritten, and the header follows pageTitle.
        if (TextUtils.isEmpty(activity.pageTitle)) {
            activity.pageTitle = title;
            activity.title.setText(title);
        }
    }
}
