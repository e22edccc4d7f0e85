package com.braneza.umanto.activity;

import android.content.Intent;

import com.common.lib.util.text.TextChecker;

/**
 * Opens one of two screens from the JavaScript interface, chosen by the result of
 * TextChecker.isValid(uid).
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
        // True opens A1_SignupActivity; false opens BonusActivity.
        if(TextChecker.isValid(uid))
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
