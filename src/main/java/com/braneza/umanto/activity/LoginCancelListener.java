/*
 * Clears loggingIn when the login dialog is cancelled. The chat login callback checks this flag,
 * so its later results are then ignored.
 */
package com.braneza.umanto.activity;

import android.content.DialogInterface;

class LoginCancelListener implements android.content.DialogInterface.OnCancelListener {
    final LoginActivity activity;

    LoginCancelListener(LoginActivity loginactivity) {
        activity = loginactivity;
    }

    @Override
    public void onCancel(DialogInterface dialoginterface) {
        activity.loggingIn = false;
    }
}
