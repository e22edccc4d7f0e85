/*
 * Resend-code countdown. Each run decrements the activity's countdown, shows the seconds left on
 * resendButton and reposts itself one second later. A run that finds 0 makes the button clickable
 * and restores the resendCode label. Starting at 60, for example, the button unlocks on the 61st
 * run, about a minute later.
 */
package com.braneza.umanto.activity;

import android.os.Handler;

import com.braneza.umanto.R;

class SignupCountdownRunnable implements Runnable {
    final A1_SignupActivity activity;
    final Handler handler;

    SignupCountdownRunnable(A1_SignupActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    public void run() {
        if (this.activity.countdown > 0) {
            this.activity.countdown--;
            this.activity.resendButton.setText(this.activity.countdown + "秒后重发");
            this.handler.postDelayed(this, 1000);
            return;
        }
        this.activity.resendButton.setClickable(true);
        this.activity.resendButton.setText(R.string.resendCode);
    }
}
