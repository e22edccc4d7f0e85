/*
 * Shows a code-submitted toast when the result code is -1. Any other result code does nothing.
 */
package com.braneza.umanto.activity;

import android.widget.Toast;

import com.braneza.umanto.R;

class VerifySuccessToastRunnable implements Runnable {
    final FindPasswordActivity activity;
    final int resultCode;

    VerifySuccessToastRunnable(FindPasswordActivity activity, int resultCode) {
        this.activity = activity;
        this.resultCode = resultCode;
    }

    public void run() {
        if (resultCode == -1) {
            Toast.makeText(this.activity, R.string.submitCodeSuccess, Toast.LENGTH_SHORT).show();
        }
    }
}
