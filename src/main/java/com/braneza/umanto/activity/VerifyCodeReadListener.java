package com.braneza.umanto.activity;

/**
 * Receives a verification code read by the SMS SDK and hands it to the UI thread, which writes it
 * into the code input.
 */
class VerifyCodeReadListener implements cn.smssdk.SMSSDK.VerifyCodeReadListener {
    final FindPasswordActivity activity;

    VerifyCodeReadListener(FindPasswordActivity activity) {
        this.activity = activity;
    }

    public void onReadVerifyCode(String code) {
        this.activity.runOnUiThread(new SetVerifyCodeRunnable(this, code));
    }
}
