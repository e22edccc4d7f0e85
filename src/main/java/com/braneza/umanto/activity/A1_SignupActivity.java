/*
 * Signup screen. The code button asks the SMS SDK to send a code and starts a resend countdown,
 * and submit hands the number and code to the SDK to check. The SDK's event handler and an SMS
 * receiver are wired to listeners built around this activity. The signup reply comes back through
 * OnMessageResponse, which returns a "login" result and closes the screen.
 */
package com.braneza.umanto.activity;

import android.app.Activity;
import android.content.Intent;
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

import com.braneza.BeeFramework.model.ResponseListener;
import com.braneza.umanto.AppKeys;
import com.braneza.umanto.R;
import com.braneza.umanto.api.UserAccountManager;
import com.umeng.message.PushAgent;

import org.json.JSONObject;

/**
 * 注册: phone number, SMS code and password; a verified code leads to signup().
 */
public class A1_SignupActivity extends Activity implements View.OnClickListener, ResponseListener {
	int countdown;
	Button resendButton;
	EditText phoneInput;
	EditText passwordInput;
	EditText codeInput;
	String username;
	String password;
	private Handler handler = new Handler();
	private SignupEventHandler eventHandler;
	private SMSReceiver smsReceiver;
	private UserAccountManager accountManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a1_signup);
		((TextView) findViewById(R.id.title_text)).setText(R.string.signup);
		((ImageView) findViewById(R.id.back_button)).setOnClickListener(this);
		phoneInput = (EditText) findViewById(R.id.phone_input);
		codeInput = (EditText) findViewById(R.id.code_input);
		passwordInput = (EditText) findViewById(R.id.password_input);
		resendButton = (Button) findViewById(R.id.get_code_button);
		resendButton.setOnClickListener(this);
		((Button) findViewById(R.id.submit_button)).setOnClickListener(this);

		// The SDK is initialized with keys from the manifest meta-data; AppKeys returns null for
		// any key that is absent.
		SMSSDK.initSDK(this, AppKeys.getAppKey(this), AppKeys.getShareKey(this));
		eventHandler = new SignupEventHandler(this);
		SMSSDK.registerEventHandler(eventHandler);
		smsReceiver = new SMSReceiver(new SignupVerifyCodeListener(this));
		// This is registered here and unregistered in onDestroy, as is the event handler, so
		// neither outlives the screen.
		registerReceiver(smsReceiver, new IntentFilter(SMSReceiver.ACTION));

		accountManager = new UserAccountManager(this);
		accountManager.addResponseListener(this);
		PushAgent.getInstance(this).onAppStart();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			finish();
			break;
		case R.id.get_code_button:
			SMSSDK.getVerificationCode("86", phoneInput.getText().toString());
			// The code button is made unclickable, and countdown is set to 60, before the runnable
			// is first posted with the same handler.
			resendButton.setClickable(false);
			countdown = 60;
			handler.post(new SignupCountdownRunnable(this, handler));
			break;
		case R.id.submit_button:
			// The SDK checks the code asynchronously; this click does not call signup itself.
			SMSSDK.submitVerificationCode("86", phoneInput.getText().toString(), codeInput.getText().toString());
			break;
		}
	}

	/**
	 * 注册账号; a successful reply signs the user in.
	 */
	void signup() {
		accountManager.signup(username, password);
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, com.external.a.b.AjaxStatus status) {
		// Matches only the signup reply and reads success from the manager's parsed status, not
		// from jo.
		if (url.endsWith("/user/signup") && accountManager.status.succeed == 1) {
			Intent intent = new Intent();
			intent.putExtra("login", true);
			// RESULT_OK with "login" set to true goes back to whichever screen started this one
			// for a result.
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		SMSSDK.unregisterEventHandler(eventHandler);
		unregisterReceiver(smsReceiver);
		super.onDestroy();
	}
}
