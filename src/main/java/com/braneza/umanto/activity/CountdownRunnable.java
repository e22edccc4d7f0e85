/*
 * Runs the resend countdown on the find-password screen, using the activity's countdown field as
 * shared state. It reposts itself on the given handler once a second, so it must be posted once to
 * start. Each run shows the seconds left, and the run that finds zero makes the button clickable
 * again.
 */
package com.braneza.umanto.activity;

import android.os.Handler;

import com.braneza.umanto.R;

class CountdownRunnable implements Runnable {
    final Handler handler;
    final FindPasswordActivity activity;

    CountdownRunnable(FindPasswordActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    public void run() {
        Handler next = handler;

        // Tick once a second until the countdown ends, then re-enable the button
        if (this.activity.countdown > 0) {
            this.activity.countdown--;
            this.activity.sendCodeButton.setText(this.activity.countdown + "秒后重发");
            next.postDelayed(this, 1000L);
        } else {
            this.activity.sendCodeButton.setClickable(true);
            this.activity.sendCodeButton.setText(R.string.send_code);
        }
    }
}
