package com.braneza.umanto.activity;

import android.content.Intent;
import android.text.TextUtils;

/**
 * Opens one of two screens from the JavaScript interface, chosen by the result of
 * TextUtils.isEmpty(url).
 */
class JsNavigateRunnable implements Runnable {
    final BannerWebActivity.MyJavaScriptInterface jsInterface;
    final String url;

    JsNavigateRunnable(BannerWebActivity.MyJavaScriptInterface jsinterface, String url) {
        jsInterface = jsinterface;
        this.url = url;
    }

    @Override
    public void run() {
        // True opens A1_SignupActivity; false opens BonusActivity.
        if(TextUtils.isEmpty(url))
        {
            Intent intent = new Intent(jsInterface.context, A1_SignupActivity.class);
            jsInterface.activity.startActivity(intent);
        }
        else
        {
            Intent intent = new Intent(jsInterface.context, BonusActivity.class);
            jsInterface.activity.startActivity(intent);
        }
    }
}
