/*
 * On success, logs into chat with the callback's user name and the same fixed password the error
 * path uses.
 */
package com.braneza.umanto.activity;

class LoginSuccessRunnable implements Runnable {
    final LoginEaseMobCallback callback;

    LoginSuccessRunnable(LoginEaseMobCallback logineasemobcallback) {
        callback = logineasemobcallback;
    }

    @Override
    public void run() {
        callback.activity.loginIm(callback.userName, "IM_PASSWORD_PLACEHOLDER");
    }
}
