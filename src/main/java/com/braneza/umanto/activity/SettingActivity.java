/*
 * Settings screen: it fills the nickname from the "userInfo" preferences and sends taps on the
 * back, nickname, birthday and about rows to onClick. Clear-cache and logout each get a listener
 * of their own. A nickname edited in ChangeNameActivity comes back through onActivityResult, which
 * updates the label and the preferences together. The push checkbox mirrors the PushAgent's
 * enabled state. Umeng analytics hears about every resume and pause.
 */
package com.braneza.umanto.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneza.umanto.R;
import com.braneza.umanto.api.UserInfoManager;
import com.braneza.umanto.util.CacheManager;
import com.braneza.umanto.view.pickerview.DatePickerView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

/**
 * 设置: nickname, birthday, push, cache, about and logout.
 */
public class SettingActivity extends Activity implements View.OnClickListener {
	TextView birthdayText;
	private TextView nicknameText;
	UserInfoManager profileRequest;
	CacheManager cacheManager;
	/**
	 * Mode 0 below is MODE_PRIVATE; SplashActivity opens this same "userInfo" file.
	 */
	SharedPreferences userPrefs;
	/**
	 * One editor is created in onCreate and reused for every write from this screen.
	 */
	SharedPreferences.Editor editor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		userPrefs = getSharedPreferences("userInfo", 0);
		editor = userPrefs.edit();
		profileRequest = new UserInfoManager(this);
		cacheManager = new CacheManager();

		((TextView) findViewById(R.id.title_text)).setText(R.string.setting);
		((ImageView) findViewById(R.id.back_button)).setOnClickListener(this);

		nicknameText = (TextView) findViewById(R.id.setting_nickname);
		// Falls back to an empty label when no nickname has been saved.
		nicknameText.setText(userPrefs.getString("nickname", ""));
		birthdayText = (TextView) findViewById(R.id.setting_birthday);
		((LinearLayout) findViewById(R.id.setting_nickname_layout)).setOnClickListener(this);
		((LinearLayout) findViewById(R.id.setting_birthday_layout)).setOnClickListener(this);
		((LinearLayout) findViewById(R.id.setting_about)).setOnClickListener(this);
		((LinearLayout) findViewById(R.id.setting_clear)).setOnClickListener(new SettingClearCacheListener(this));
		((TextView) findViewById(R.id.setting_exitLogin)).setOnClickListener(new SettingLogoutListener(this));

		PushAgent pushAgent = PushAgent.getInstance(this);
		CheckBox pushSwitch = (CheckBox) findViewById(R.id.setting_push);
		// The state is set before the listener is attached, so this initial setChecked does not
		// reach SettingPushSwitchListener.
		pushSwitch.setChecked(pushAgent.isEnabled());
		pushSwitch.setOnCheckedChangeListener(new SettingPushSwitchListener(this, pushAgent));
		pushAgent.onAppStart();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			finish();
			break;
		case R.id.setting_nickname_layout:
			Intent intent = new Intent(this, ChangeNameActivity.class);
			intent.putExtra("name", nicknameText.getText().toString());
			// Request code 1 must match the check in onActivityResult. The current label text goes
			// out as the "name" extra.
			startActivityForResult(intent, 1);
			break;
		case R.id.setting_birthday_layout:
			// The picked date is handled by SettingBirthdayPickListener, which gets this activity.
			new DatePickerView(this, new SettingBirthdayPickListener(this)).show();
			break;
		case R.id.setting_about:
			startActivity(new Intent(this, AboutActivity.class));
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled edit, or any other request code, leaves both the label and the stored
		// nickname unchanged.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			nicknameText.setText(data.getStringExtra("nickname"));
			editor.putString("nickname", data.getStringExtra("nickname"));
			// commit writes synchronously, so the new nickname is on disk before this method
			// returns.
			editor.commit();
		}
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
}
