/*
 * Turns a chat SDK error code into a response on the login activity, then finishes the activity.
 */
package com.braneza.umanto.activity;

import android.util.Log;
import android.widget.Toast;

class LoginErrorRunnable implements Runnable {
    final LoginEaseMobCallback callback;
    final int code;
    final String message;

    LoginErrorRunnable(LoginEaseMobCallback logineasemobcallback, int code, String message) {
        callback = logineasemobcallback;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        // The dialog is dismissed only while the activity is not already finishing.
        if (!callback.activity.isFinishing())
        {
            callback.activity.progressDialog.dismiss();
        }
        // Codes -1001, -1021 and -1025 each get their own fixed toast. Any code not listed shows a
        // toast with the SDK message appended.
        if (code == -1001)
            Toast.makeText(callback.activity.getApplicationContext(), "\u7F51\u7EDC\u4E0D\u53EF\u7528", Toast.LENGTH_SHORT).show();
        else
        if (code == -1015)
        {
            // Code -1015 shows no toast. It logs the user name and starts a chat login with the
            // same name and the fixed password.
            Log.v("TAG", callback.userName);
            callback.activity.loginIm(callback.userName, "IM_PASSWORD_PLACEHOLDER");
        } else
        if (code == -1021)
            Toast.makeText(callback.activity.getApplicationContext(), "\u65E0\u5F00\u653E\u6CE8\u518C\u6743\u9650", Toast.LENGTH_SHORT).show();
        else
        if (code == -1025)
            Toast.makeText(callback.activity.getApplicationContext(), "\u7528\u6237\u540D\u975E\u6CD5", Toast.LENGTH_SHORT).show();
        else
            Toast.makeText(callback.activity.getApplicationContext(), (new StringBuilder()).append("\u6CE8\u518C\u5931\u8D25\uFF1A").append(message).toString(), Toast.LENGTH_SHORT).show();
        // finish runs for every code, including -1015 after loginIm has been called.
        callback.activity.finish();
    }
}
