/*
 * Drives the page lifecycle of the activity's WebView. It shows the progress dialog when a page
 * starts. When a page finishes, it tells the page's script whether a uid is stored, then hides the
 * dialog.
 */
package com.braneza.umanto.activity;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class GuaJiangWebViewClient extends WebViewClient {
    final GuaJiangActivity activity;

    GuaJiangWebViewClient(GuaJiangActivity guajiangactivity) {
        activity = guajiangactivity;
    }

    @Override
    public void onPageFinished(WebView webview, String url) {
        super.onPageFinished(webview, url);
        activity.shared = activity.getSharedPreferences("userInfo", 0);
        // tell the page whether a user is logged in
        String loggedIn = activity.shared.getString("uid", "");
        if (TextUtils.isEmpty(loggedIn))
            loggedIn = "NO";
        else
            loggedIn = "YES";
        // Calls the page's postStr function with 'YES' or 'NO'. This runs after every finished
        // load, not just the first.
        activity.webView.loadUrl((new StringBuilder()).append("javascript:postStr('").append(loggedIn).append("')").toString());
        // progressDialog may be null, so showing and hiding progress is guarded in both callbacks.
        if (activity.progressDialog != null)
            activity.progressDialog.dismiss();
    }

    @Override
    public void onPageStarted(WebView webview, String url, Bitmap bitmap) {
        super.onPageStarted(webview, url, bitmap);
        if (activity.progressDialog != null)
            activity.progressDialog.show();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webview, String url) {
        // Returning false lets the WebView load every URL itself, so navigation stays inside this
        // view.
        return false;
    }
}
