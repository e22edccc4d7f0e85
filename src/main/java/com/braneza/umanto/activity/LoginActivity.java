/*
 * Shows a progress dialog, then on a new thread runs LoginCreateAccountRunnable with the chat user
 * name and a LoginEaseMobCallback. loginIm logs in through EMChatManager with LoginChatCallback,
 * and dismissProgress hands the last step to LoginChatOpenRunnable on the UI thread.
 */
package com.braneza.umanto.activity;

import android.app.ProgressDialog;
import android.os.Bundle;

import com.braneza.umanto.R;
import com.easemob.chat.EMChatManager;

/**
 * 联系客服: signs the shop user in to the chat (creating the chat account the first time), then
 * opens the conversation with customer service.
 */
public class LoginActivity extends BaseActivity {

	boolean loggingIn;
	ProgressDialog progressDialog;
	String imageSelected;
	int messageTo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		imageSelected = getIntent().getStringExtra("img_selected");
		messageTo = getIntent().getIntExtra("message_to", 0);
		// 聊天账号跟随商城账号
		String userName = "user" + getSharedPreferences("userInfo", 0).getString("uid", "");

		loggingIn = true;
		progressDialog = new ProgressDialog(this);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setOnCancelListener(new LoginCancelListener(this));
		progressDialog.setMessage(getString(R.string.chat_logging_in));
		progressDialog.show();
		// Runs off the UI thread so the dialog keeps drawing while the account step works.
		new Thread(new LoginCreateAccountRunnable(this, userName, "IM_PASSWORD_PLACEHOLDER", new LoginEaseMobCallback(this, userName))).start();
	}

	void loginIm(String userName, String password) {
		EMChatManager.getInstance().login(userName, password, new LoginChatCallback(this, userName, password));
	}

	void dismissProgress() {
		// Posted to the UI thread so it can be called from callback threads.
		runOnUiThread(new LoginChatOpenRunnable(this));
	}
}
