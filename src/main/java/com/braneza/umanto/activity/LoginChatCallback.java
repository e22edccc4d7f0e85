/*
 * Handles the result of a chat-server login. Success and error both act only while
 * activity.loggingIn is still set, so a cancelled login is ignored. On success it stores the
 * credentials in ChatHelper and loads conversations before dismissing progress. An error, or a
 * failed load, is posted to the UI thread to report it and close the screen.
 */
package com.braneza.umanto.activity;

import android.util.Log;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.braneza.umanto.ChatHelper;

class LoginChatCallback implements EMCallBack {

	final LoginActivity activity;
	final String userName;
	final String password;

	LoginChatCallback(LoginActivity activity, String userName, String password) {
		this.activity = activity;
		this.userName = userName;
		this.password = password;
	}

	@Override
	public void onError(int code, final String message) {
		Log.v("TAG", "code= " + code);
		if(activity.loggingIn) {
			// The toast and finish touch the UI, so they are posted with runOnUiThread instead of
			// running in this callback.
			activity.runOnUiThread(new LoginChatErrorRunnable(this, message));
		}
	}

	@Override
	public void onProgress(int progress, String status) {}

	@Override
	public void onSuccess() {
		if(activity.loggingIn) {
			ChatHelper.getInstance().setUserName(userName);
			ChatHelper.getInstance().setPassword(password);

			try {
				EMChatManager.getInstance().loadAllConversations();
			}
			catch (Exception e) {
				e.printStackTrace();
				// A failed load dismisses the dialog, shows the error and closes the screen.
				activity.runOnUiThread(new LoginChatErrorRunnable(this, e.getMessage()));
				return;
			}

			activity.dismissProgress();
		}
	}
}
