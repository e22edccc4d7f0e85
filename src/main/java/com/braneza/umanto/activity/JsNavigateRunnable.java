package com.braneza.umanto.activity;

import android.content.Intent;
import android.text.TextUtils;

/**
 * Opens one of two screens from the JavaScript interface, chosen by whether the stored uid is
 * empty.
 */
class JsNavigateRunnable implements Runnable {
    final BannerWebActivity.MyJavaScriptInterface jsInterface;
    final String uid;

    JsNavigateRunnable(BannerWebActivity.MyJavaScriptInterface jsinterface, String uid) {
        jsInterface = jsinterface;
        this.uid = uid;
    }

    @Override
    public void run() {
        // No one signed in opens A1_SignupActivity; a signed-in user opens BonusActivity.
        if(TextUtils.isEmpty(uid))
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
