/*
 * Shows the signup_success toast when the code given at construction is -1. Any other code shows
 * nothing.
 */
package com.braneza.umanto.activity;

import android.widget.Toast;

import com.braneza.umanto.R;

class SignupToastRunnable implements Runnable {
    final int code;
    final A1_SignupActivity activity;

    SignupToastRunnable(A1_SignupActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    public void run() {
        if (this.code == -1) {
            Toast.makeText(this.activity, R.string.signup_success, Toast.LENGTH_SHORT).show();
        }
    }
}
