/*
 * Receives an SMS verification code read for sign-up and hands it to a SetTextRunnable, run on the
 * sign-up activity's UI thread.
 */
package com.braneza.umanto.activity;

import cn.smssdk.SMSSDK;

class SignupVerifyCodeListener implements SMSSDK.VerifyCodeReadListener {

    final A1_SignupActivity activity;

    SignupVerifyCodeListener(A1_SignupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReadVerifyCode(final String verifyCode) {
        activity.runOnUiThread(new SetTextRunnable(this, verifyCode));
    }
}
