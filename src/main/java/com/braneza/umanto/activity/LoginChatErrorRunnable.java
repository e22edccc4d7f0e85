/*
 * Reports a failed chat login on the UI thread. It dismisses the progress dialog, shows a toast
 * joining a string resource with the error message, then finishes the login activity.
 */
package com.braneza.umanto.activity;

import android.widget.Toast;

import com.braneza.umanto.R;

class LoginChatErrorRunnable implements Runnable {

	final LoginChatCallback chatCallback;
	final String message;

	LoginChatErrorRunnable(LoginChatCallback chatCallback, String message) {
		this.chatCallback = chatCallback;
		this.message = message;
	}

	@Override
	public void run() {
		chatCallback.activity.progressDialog.dismiss();
		Toast.makeText(chatCallback.activity, chatCallback.activity.getResources().getString(R.string.is_contact_customer_failure_seconed) + message, Toast.LENGTH_SHORT).show();
		chatCallback.activity.finish();
	}
}
