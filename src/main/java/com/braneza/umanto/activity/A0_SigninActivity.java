/*
 * Signs a user in with a username and password, or through QQ, WeChat or Sina Weibo, and returns
 * RESULT_OK with a "login" extra to the caller. Account requests go through a UserAccountManager,
 * which reports back through OnMessageResponse. Third-party sign-in runs in stages: a ShareSDK
 * user-info request, then the PlatformActionListener callbacks, then a Handler message that shows
 * the outcome on the UI thread, and finally a thirdLogin call to the server. Sign-up is started
 * for result with request code 1, and any result that carries data also ends this screen as signed
 * in.
 */
package com.braneza.umanto.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.braneza.BeeFramework.activity.BaseActivity;
import com.braneza.BeeFramework.model.ResponseListener;
import com.braneza.BeeFramework.view.ToastView;
import com.braneza.umanto.R;
import com.braneza.umanto.api.UserAccountManager;
import com.braneza.umanto.fragment.PersonalFragment;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Listens to its own views, ShareSDK platform callbacks, Handler messages and account responses,
 * so one instance ties all the sign-in paths together.
 */
public class A0_SigninActivity extends BaseActivity implements Handler.Callback, View.OnClickListener , PlatformActionListener, ResponseListener {

	private ImageView backButton;
	private Button loginButton;
	private Button signupButton;
	private TextView findPasswordText;
	private EditText usernameInput;
	private EditText passwordInput;

	/**
	 * Created in onCreate and registered with this activity as its response listener; both
	 * password sign-in and thirdLogin go through it.
	 */
	private UserAccountManager signinController;
	private String username;
	private String password;

	/**
	 * Bound to the thread that runs onCreate, so ShareSDK callbacks post here to reach the UI
	 * thread before showing toasts or calling the server.
	 */
	private Handler handler;
	/**
	 * Set in handleMessage from the platform name of a successful authorization, then read for the
	 * name, id and icon sent to thirdLogin.
	 */
	private Platform platform;
	private ImageView qqLoginIcon;
	private ImageView wechatLoginIcon;
	private ImageView weiboLoginIcon;
	
	
	/** 授权 */
	private void authorizeThirdParty(Platform plat) {
		// Registers this activity for the result, then asks for the user's info, so the outcome
		// arrives in onComplete, onCancel or onError with ACTION_USER_INFOR.
		if (plat != null) {
			plat.setPlatformActionListener(this);
			// 关闭sso授权
			plat.SSOSetting(false);
			plat.showUser(null);
		}
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, com.external.a.b.AjaxStatus status) {
		Log.v("TAG", jo.toString());
		// The outcome is read from the controller's status rather than from the response. A signin
		// reply and a thirdLogin reply finish the screen in the same way.
		if (signinController.status.succeed == 1) {
			if (url.endsWith("/user/signin")) {
				Intent intent = new Intent();
				intent.putExtra("login", true);
				this.setResult(RESULT_OK, intent);
				finish();
				overridePendingTransition(R.anim.activity_in,
						R.anim.slide_out_to_bottom);
			} else if (url.endsWith("/user/thirdLogin")) {
				Intent intent = new Intent();
				intent.putExtra("login", true);
				this.setResult(RESULT_OK, intent);
				finish();
				overridePendingTransition(R.anim.activity_in,
						R.anim.slide_out_to_bottom);
			}
		}
	}

	public void hideKeyboard() {
		// 得到input management的实例
		usernameInput.clearFocus();
		// The token comes from usernameInput alone, which is enough because it identifies the
		// whole window the keyboard belongs to.
		InputMethodManager imm = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// 让input method管理窗体，然后隐藏
		imm.hideSoftInputFromWindow(usernameInput.getWindowToken(), 0);
	}

	@Override
	public void onClick(View v) {
		Resources resources = getBaseContext().getResources();
		String emptyUsername = resources.getString(R.string.emailAddress_is_empty);
		String emptyPassword = resources.getString(R.string.password_is_empty);
		
		switch (v.getId()) {
		case R.id.back_button:
			finish();
			hideKeyboard();
			overridePendingTransition(R.anim.activity_in,
					R.anim.slide_out_to_bottom);
			break;
		case R.id.login_button:
			username = usernameInput.getText().toString();
			password = passwordInput.getText().toString();
			// Each range check only shows a toast. The combined check further down is what stops
			// the request. For example, username "a" with password "abc" shows two toasts and no
			// request is sent.
			if (username.length() < 2) {
				ToastView toast = new ToastView(this, resources.getString(R.string.nickname_error2));
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
			if (username.length() > 20) {
				ToastView toast = new ToastView(this, resources.getString(R.string.nickname_error1));
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
			if (password.length() < 6) {
				ToastView toast = new ToastView(this, resources.getString(R.string.password_error2));
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
			if (password.length() > 20) {
				ToastView toast = new ToastView(this, resources.getString(R.string.password_error1));
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}

			// An empty field also fails the length checks above, so the user sees that toast and
			// then this one before the case breaks.
			if ("".equals(username)) {
				ToastView toast = new ToastView(this, emptyUsername);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				break;
			}
			if ("".equals(password)) {
				ToastView toast = new ToastView(this, emptyPassword);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				break;
			}
			// Only a username of 2 to 20 characters and a password of 6 to 20 characters reach
			// signIn.
			if (username.length() < 2 || username.length() > 20 || password.length() < 6 || password.length() > 20) {
				break;
			}

			signinController.signIn(username, password);
			hideKeyboard();
			break;
		case R.id.signup_button:
			startActivityForResult(new Intent(this, A1_SignupActivity.class), 1);
			break;
		case R.id.forget_password_text:
			startActivity(new Intent(this, FindPasswordActivity.class));
			break;
		case R.id.qqLoginIcon:
			authorizeThirdParty(ShareSDK.getPlatform(QQ.NAME));
			break;
		case R.id.wechatLoginIcon:
			authorizeThirdParty(ShareSDK.getPlatform(Wechat.NAME));
			break;
		case R.id.weiboLoginIcon:
			authorizeThirdParty(ShareSDK.getPlatform(SinaWeibo.NAME));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.signin);
		handler = new Handler(this);

		// 初始化ShareSDK
		ShareSDK.initSDK(this);

		backButton = (ImageView) findViewById(R.id.back_button);
		loginButton = (Button) findViewById(R.id.login_button);
		usernameInput = (EditText) findViewById(R.id.username_input);
		passwordInput = (EditText) findViewById(R.id.password_input);
		qqLoginIcon = (ImageView) findViewById(R.id.qqLoginIcon);
		wechatLoginIcon = (ImageView) findViewById(R.id.wechatLoginIcon);
		weiboLoginIcon = (ImageView) findViewById(R.id.weiboLoginIcon);
		signupButton = (Button) findViewById(R.id.signup_button);
		findPasswordText = (TextView) findViewById(R.id.forget_password_text);
		backButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		signupButton.setOnClickListener(this);
		qqLoginIcon.setOnClickListener(this);
		wechatLoginIcon.setOnClickListener(this);
		weiboLoginIcon.setOnClickListener(this);
		signinController = new UserAccountManager(this);
		signinController.addResponseListener(this);
		findPasswordText.setOnClickListener(this);

		PushAgent mPushAgent = PushAgent.getInstance(this);
		mPushAgent.onAppStart();

	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 is the sign-up screen. Any non-null result counts as signed in, and the
		// static flag tells PersonalFragment that sign-in was requested.
		if (requestCode == 1 && data != null) {
			Intent intent = new Intent();
			intent.putExtra("login", true);
			this.setResult(RESULT_OK, intent);
			finish();
			PersonalFragment.signinRequested = true;
			overridePendingTransition(R.anim.activity_in,
					R.anim.slide_out_to_bottom);
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.activity_in,
					R.anim.slide_out_to_bottom);
		}
		// The back key is consumed (true) after finishing with the slide-out animation, and other
		// keys go to the default handling.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	// 第三方授权回调开始

	/** 第三方授权的消息 */
	@Override
	public boolean handleMessage(Message msg) {
		// The values 2, 3 and 4 are set by onCancel, onError and onComplete. Returning false lets
		// the Handler run any further handling it has.
		switch (msg.what) {
		case 2: {
			// 取消授权
			Toast.makeText(A0_SigninActivity.this, R.string.authorize_canceled, Toast.LENGTH_SHORT).show();
		}
		break;
		case 3: {
			// 授权失败
			Toast.makeText(A0_SigninActivity.this, R.string.authorize_failed, Toast.LENGTH_SHORT).show();
		}
		break;
		case 4: {
			// 授权成功
			Toast.makeText(A0_SigninActivity.this, R.string.authorize_successful, Toast.LENGTH_SHORT).show();

			// 解析获取息
			Object[] objs = (Object[]) msg.obj;
			// Only the platform name at objs[0] is used. The platform is looked up again and its
			// stored user data, not the result map, supplies the thirdLogin arguments.
			platform = ShareSDK.getPlatform((String) objs[0]);
			//调用服务器登录
			signinController.thirdLogin(platform.getDb().getUserName(), platform.getDb().getUserId()+"",platform.getDb().getUserIcon());
		}
		break;
		}
		return false;
	}

	/* (non-Javadoc)
	 * @see cn.sharesdk.framework.PlatformActionListener#onCancel(cn.sharesdk.framework.Platform, int)
	 */
	public void onCancel(Platform p, int action) {
		if (action == Platform.ACTION_USER_INFOR) {
			handler.sendEmptyMessage(2);
		}
	}

	/* (non-Javadoc)
	 * @see cn.sharesdk.framework.PlatformActionListener#onComplete(cn.sharesdk.framework.Platform, int, java.util.HashMap)
	 */
	public void onComplete(Platform p, int action, HashMap res) {
		if (action == Platform.ACTION_USER_INFOR) {
			Message msg = new Message();
			msg.what = 4;
			// The platform name and result map are packed together because a Message carries a
			// single obj.
			msg.obj = new Object[] { p.getName(), res };
			handler.sendMessage(msg);
		}
	}

	/* (non-Javadoc)
	 * @see cn.sharesdk.framework.PlatformActionListener#onError(cn.sharesdk.framework.Platform, int, java.lang.Throwable)
	 */
	public void onError(Platform p, int action, Throwable t) {
		if (action == Platform.ACTION_USER_INFOR) {
			handler.sendEmptyMessage(3);
		}
		// The stack trace is printed for every action, but only user-info errors reach the UI as a
		// toast.
		t.printStackTrace();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	// 第三方授权回调结束
}
