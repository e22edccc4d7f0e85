package com.braneza.umanto.activity;

import android.content.Intent;

import com.common.lib.util.text.TextChecker;

class JsSigninRunnable implements Runnable {
    final String value;
    final GuaJiangActivity.MyJavaScriptInterface jsInterface;

    JsSigninRunnable(GuaJiangActivity.MyJavaScriptInterface myjavascriptinterface, String value) {
        jsInterface = myjavascriptinterface;
        this.value = value;
    }

    @Override
    public void run() {
        // Sign-in opens only when the page's value passes TextChecker.isValid; otherwise the call
        // does nothing.
        if (TextChecker.isValid(value))
        {
            Intent intent = new Intent(jsInterface.context, A0_SigninActivity.class);
            jsInterface.activity.startActivity(intent);
        }
    }
}
