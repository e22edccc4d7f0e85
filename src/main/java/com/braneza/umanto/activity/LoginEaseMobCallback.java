/*
 * Relays the result of a chat SDK call to the UI thread. Success runs LoginSuccessRunnable; error
 * runs LoginErrorRunnable with the code and message. Both use this callback's activity and user
 * name, and progress updates are ignored.
 */
package com.braneza.umanto.activity;

import com.easemob.EMCallBack;

class LoginEaseMobCallback implements EMCallBack {
    final LoginActivity activity;
    final String userName;

    LoginEaseMobCallback(LoginActivity loginactivity, String userName) {
        activity = loginactivity;
        this.userName = userName;
    }

    @Override
    public void onError(int code, String message) {
        activity.runOnUiThread(new LoginErrorRunnable(this, code, message));
    }

    @Override
    public void onProgress(int progress, String status) {
    }

    @Override
    public void onSuccess() {
        activity.runOnUiThread(new LoginSuccessRunnable(this));
    }
}
