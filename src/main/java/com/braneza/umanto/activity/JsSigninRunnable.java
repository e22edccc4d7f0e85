package com.braneza.umanto.activity;

import android.content.Intent;
import android.text.TextUtils;

class JsSigninRunnable implements Runnable {
    final String value;
    final GuaJiangActivity.MyJavaScriptInterface jsInterface;

    JsSigninRunnable(GuaJiangActivity.MyJavaScriptInterface myjavascriptinterface, String value) {
        jsInterface = myjavascriptinterface;
        this.value = value;
    }

    @Override
    public void run() {
        // Sign-in opens only when the stored uid is empty (no one signed in); otherwise the call
        // does nothing.
        if (TextUtils.isEmpty(value))
        {
            Intent intent = new Intent(jsInterface.context, A0_SigninActivity.class);
            jsInterface.activity.startActivity(intent);
        }
    }
}
