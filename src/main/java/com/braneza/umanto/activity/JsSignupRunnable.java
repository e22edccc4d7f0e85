package com.braneza.umanto.activity;

import android.content.Intent;

import com.common.lib.util.text.TextChecker;

class JsSignupRunnable implements Runnable {
    final String value;
    final GuaJiangActivity.MyJavaScriptInterface jsInterface;

    JsSignupRunnable(GuaJiangActivity.MyJavaScriptInterface myjavascriptinterface, String value) {
        jsInterface = myjavascriptinterface;
        this.value = value;
    }

    @Override
    public void run() {
        // Sign-up opens only when the page's value passes TextChecker.isValid; otherwise the call
        // does nothing.
        if (TextChecker.isValid(value))
        {
            Intent intent = new Intent(jsInterface.context, A1_SignupActivity.class);
            jsInterface.activity.startActivity(intent);
        }
    }
}
