/*
 * Ties the article web view's page-load cycle to the activity's loading dialog: the dialog is
 * shown when a page starts and dismissed when it finishes, and both steps are skipped while it is
 * null.
 */
package com.braneza.umanto.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ArticleWebViewClient extends WebViewClient {

    final ArticleDetailActivity activity;

    ArticleWebViewClient(ArticleDetailActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Calls the page's show() JavaScript function with an empty string argument at the start
        // of each load.
        activity.webView.loadUrl("javascript:show('" + "" + "')");
        if (activity.loadingDialog != null) {
            activity.loadingDialog.show();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView itself load every clicked link in place.
        return false;
    }

}
