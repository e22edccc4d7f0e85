/*
 * Requests an SMS verification code for the entered phone and submits the typed code back through
 * SMSSDK. Results come to the registered VerifyEventHandler, and incoming SMS are read by an
 * SMSReceiver that feeds VerifyCodeReadListener. Requesting a code disables the send button and
 * starts a countdown from 60 on the activity's Handler. Both registrations made in onCreate are
 * undone in onDestroy.
 */
package com.braneza.umanto.activity;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.smssdk.SMSReceiver;
import cn.smssdk.SMSSDK;

import com.braneza.umanto.AppKeys;
import com.braneza.umanto.R;
import com.umeng.message.PushAgent;

/**
 * 找回密码: a verified SMS code for the phone opens ChangeNewPassActivity.
 */
public class FindPasswordActivity extends Activity implements View.OnClickListener {
	/**
	 * Set to 60 each time a code is requested; CountdownRunnable receives this activity and the
	 * same handler.
	 */
	int countdown;
	Button sendCodeButton;
	String phone;
	EditText codeInput;
	private EditText phoneInput;
	private Handler handler = new Handler();
	private VerifyEventHandler eventHandler;
	private SMSReceiver smsReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_password);
		((TextView) findViewById(R.id.title_text)).setText(R.string.find_password);
		((ImageView) findViewById(R.id.back_button)).setOnClickListener(this);
		phoneInput = (EditText) findViewById(R.id.phone_input);
		codeInput = (EditText) findViewById(R.id.code_input);
		sendCodeButton = (Button) findViewById(R.id.get_code_button);
		sendCodeButton.setOnClickListener(this);
		((Button) findViewById(R.id.submit_button)).setOnClickListener(this);

		SMSSDK.initSDK(this, AppKeys.getAppKey(this), AppKeys.getShareKey(this));
		eventHandler = new VerifyEventHandler(this);
		SMSSDK.registerEventHandler(eventHandler);
		smsReceiver = new SMSReceiver(new VerifyCodeReadListener(this));
		registerReceiver(smsReceiver, new IntentFilter(SMSReceiver.ACTION));
		PushAgent.getInstance(this).onAppStart();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			finish();
			break;
		case R.id.get_code_button:
			phone = phoneInput.getText().toString();
			// The phone is read from the field at click time and sent with the fixed zone "86";
			// the result arrives in VerifyEventHandler, not here.
			SMSSDK.getVerificationCode("86", phone);
			sendCodeButton.setClickable(false);
			countdown = 60;
			handler.post(new CountdownRunnable(this, handler));
			break;
		case R.id.submit_button:
			phone = phoneInput.getText().toString();
			// Re-reads the phone, so the number verified with the code is whatever the field holds
			// now.
			SMSSDK.submitVerificationCode("86", phone, codeInput.getText().toString());
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Undoes the registrations made in onCreate; the receiver must be unregistered before the
		// activity goes, or Android reports it as leaked.
		SMSSDK.unregisterEventHandler(eventHandler);
		unregisterReceiver(smsReceiver);
		super.onDestroy();
	}
}
