/*
 * Handles a verification-code result on the signup screen. A result code of -1 means the code
 * passed. In that case it copies the typed phone and password into the activity and checks the
 * password before signup runs. Any other code prints the Throwable carried in data and shows a
 * wrong-code toast.
 */
package com.braneza.umanto.activity;

import android.widget.Toast;

import com.braneza.umanto.R;

class SignupResultRunnable implements Runnable {
    final A1_SignupActivity activity;
    final Object data;
    final int resultCode;

    SignupResultRunnable(A1_SignupActivity activity, int resultCode, Object data) {
        this.activity = activity;
        this.resultCode = resultCode;
        this.data = data;
    }

    public void run() {
        boolean verified = this.resultCode == -1;

        if (verified) {
            this.activity.username = this.activity.phoneInput.getText().toString();
            this.activity.password = this.activity.passwordInput.getText().toString();
            if ("".equals(this.activity.password)) {
                Toast.makeText(this.activity, R.string.psw_null, Toast.LENGTH_SHORT).show();
            } else if (this.activity.password.length() < 6) {
                Toast.makeText(this.activity, R.string.psw_less_6_words, Toast.LENGTH_SHORT).show();
            } else if (this.activity.password.length() > 20) {
                Toast.makeText(this.activity, R.string.psw_large_20_words, Toast.LENGTH_SHORT).show();
            } else {
                this.activity.signup();
            }
        } else {
            ((Throwable) this.data).printStackTrace();
            Toast.makeText(this.activity, R.string.smssdk_virificaition_code_wrong, Toast.LENGTH_SHORT).show();
        }
    }
}
