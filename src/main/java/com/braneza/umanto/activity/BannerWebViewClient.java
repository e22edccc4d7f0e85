/*
 * Drives the banner page's WebView. A progress dialog is shown at each page start and dismissed at
 * each page finish. Link loads stay inside the view, and the JavaScript bridge is attached only
 * for the banner's own host.
 */
package com.braneza.umanto.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class BannerWebViewClient extends WebViewClient {

    final BannerWebActivity activity;

    BannerWebViewClient(BannerWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        // pd may be null, so both page callbacks check it before use.
        if (null != activity.pd) {
            activity.pd.dismiss();
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

        if (null != activity.pd) {
            activity.pd.show();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Only pages of the site the banner opened may call the app's interface.
        if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(activity.url).getHost())) {
            // A new bridge object is attached on each matching load, under the same name that the
            // else branch removes.
            view.addJavascriptInterface(new BannerWebActivity.MyJavaScriptInterface(activity, activity), "interface");
        } else {
            view.removeJavascriptInterface("interface");
        }
        //使用自带webview组件来响应Url加载事件，而不是使用默认浏览器器加载页面
        view.loadUrl(url);
        //相应完Url后，返回true
        return true;
    }
}
