/*
 * Moves from login to chat. It hides the progress dialog unless the activity is finishing, opens
 * ChatActivity with the selected image and recipient extras, then closes the login screen.
 */
package com.braneza.umanto.activity;

import android.content.Intent;

class LoginChatOpenRunnable implements Runnable {
    final LoginActivity activity;

    LoginChatOpenRunnable(LoginActivity loginactivity) {
        activity = loginactivity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing())
            activity.progressDialog.dismiss();
        activity.startActivity((new Intent(activity, ChatActivity.class)).putExtra("img_selected", activity.imageSelected).putExtra("message_to", activity.messageTo));
        activity.finish();
    }
}
