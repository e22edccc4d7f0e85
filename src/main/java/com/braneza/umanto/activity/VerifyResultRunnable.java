/*
 * Handles the verification-code result on the find-password screen. A result of -1 opens the
 * new-password screen with the phone as "username" and closes this screen. Any other code prints
 * the Throwable in data and shows a wrong-code toast.
 */
package com.braneza.umanto.activity;

import android.content.Intent;
import android.widget.Toast;

import com.braneza.umanto.R;

class VerifyResultRunnable implements Runnable {
    final FindPasswordActivity activity;
    final Object data;
    final int resultCode;

    VerifyResultRunnable(FindPasswordActivity activity, int resultCode, Object data) {
        this.activity = activity;
        this.resultCode = resultCode;
        this.data = data;
    }

    public void run() {
        boolean verified = this.resultCode == -1;

        if (verified) {
            Intent intent = new Intent(this.activity, ChangeNewPassActivity.class);
            intent.putExtra("username", this.activity.phone);
            this.activity.startActivity(intent);
            // Finishing removes this screen from the back stack, so Back does not return to it.
            this.activity.finish();
        } else {
            ((Throwable) this.data).printStackTrace();
            Toast.makeText(this.activity, R.string.smssdk_virificaition_code_wrong, Toast.LENGTH_SHORT).show();
        }
    }
}
