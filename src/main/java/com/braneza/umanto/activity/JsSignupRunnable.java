package com.braneza.umanto.activity;

import android.content.Intent;
import android.text.TextUtils;

class JsSignupRunnable implements Runnable {
    final String value;
    final GuaJiangActivity.MyJavaScriptInterface jsInterface;

    JsSignupRunnable(GuaJiangActivity.MyJavaScriptInterface myjavascriptinterface, String value) {
        jsInterface = myjavascriptinterface;
        this.value = value;
    }

    @Override
    public void run() {
        // Sign-up opens only when the stored uid is empty (no one signed in); otherwise the call
        // does nothing.
        if (TextUtils.isEmpty(value))
        {
            Intent intent = new Intent(jsInterface.context, A1_SignupActivity.class);
            jsInterface.activity.startActivity(intent);
        }
    }
}
