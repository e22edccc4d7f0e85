/*
 * Keeps payment navigation inside one web view and watches for a redirect to the return URL from
 * ApiConfig. When a page starting with that URL begins loading, its query string is parsed for an
 * err flag. The outcome is stored on the activity, returned to the caller as pay_result with
 * RESULT_OK, and the activity finishes. Pages that don't match load normally.
 */
package com.braneza.umanto.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.braneza.BeeFramework.config.ApiConfig;

class PayWebViewClient extends WebViewClient {

    final PayWebActivity activity;

    PayWebViewClient(PayWebActivity activity) {

        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // 在当前的webview中跳转到新的url
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if(url.startsWith(ApiConfig.getPayReturnUrl())) {
            // With no '?', lastIndexOf gives -1, so the whole URL is taken as the query.
            String paymentString = url.substring(url.lastIndexOf("?") + 1);
            if(paymentString != null && !"".equals(paymentString)) {
                String[] arguments = paymentString.split("&");
                // Only a query of exactly two parameters is read, for example err=0&x=1; a query
                // with one or three parameters lets the page load normally.
                if(arguments.length == 2) {
                    activity.paymentName = arguments[0];
                    // Only the first parameter is examined; its key becomes paymentCode and must
                    // be err for any result to be reported.
                    String[] paymentStructs = activity.paymentName.split("=");
                    if(paymentStructs.length == 2) {
                        activity.paymentCode = paymentStructs[0];
                        if(activity.paymentCode.equals("err")) {
                            String paymentResult = paymentStructs[1];
                            // err=0 reports success, while err=1 and any other value both report
                            // fail.
                            if(paymentResult.equals("0")) {
                                Intent intent = new Intent();
                                this.activity.paymentStatus = "success";
                                intent.putExtra("pay_result", "success");
                                this.activity.setResult(Activity.RESULT_OK, intent);
                                this.activity.finish();
                            } else if(paymentResult.equals("1")) {
                                Intent intent = new Intent();
                                this.activity.paymentStatus = "fail";
                                intent.putExtra("pay_result", this.activity.paymentStatus);
                                this.activity.setResult(Activity.RESULT_OK, intent);
                                this.activity.finish();
                            } else {
                                Intent intent = new Intent();
                                this.activity.paymentStatus = "fail";
                                intent.putExtra("pay_result", this.activity.paymentStatus);
                                this.activity.setResult(Activity.RESULT_OK, intent);
                                this.activity.finish();
                            }
                        }
                    }
                }
            }
        }

        // super runs on every path, including after finish() has been called.
        super.onPageStarted(view, url, favicon);
    }
}
