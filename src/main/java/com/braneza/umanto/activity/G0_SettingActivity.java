/*
 * Settings screen whose taps are all handled in one onClick switch on the view id. Calling
 * customer service and logging out each build a new CommonDialog, stored in the dialog field,
 * whose buttons get listeners holding this activity; about opens AboutActivity directly. The
 * "userInfo" preferences and an editor on them are opened at creation.
 */
package com.braneza.umanto.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneza.BeeFramework.view.CommonDialog;
import com.braneza.umanto.R;
import com.braneza.umanto.api.AppConfig;
import com.umeng.message.PushAgent;

/**
 * 账户设置: call customer service, about, and logout, the last two after a confirm dialog.
 */
public class G0_SettingActivity extends Activity implements View.OnClickListener {
	/**
	 * Replaced on every call or logout tap, so only the latest dialog is reachable.
	 */
	CommonDialog dialog;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.g0_setting);
		// Mode 0 is Context.MODE_PRIVATE; LoginActivity reads the uid from the same "userInfo"
		// file.
		prefs = getSharedPreferences("userInfo", 0);
		prefsEditor = prefs.edit();

		((TextView) findViewById(R.id.title_text)).setText(R.string.setting);
		((ImageView) findViewById(R.id.back_button)).setOnClickListener(this);
		((LinearLayout) findViewById(R.id.setting_call)).setOnClickListener(this);
		((LinearLayout) findViewById(R.id.setting_about)).setOnClickListener(this);
		((TextView) findViewById(R.id.setting_exitLogin)).setOnClickListener(this);
		PushAgent.getInstance(this).onAppStart();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			finish();
			break;
		case R.id.setting_call:
			dialog = new CommonDialog(this, getString(R.string.call_service),
					AppConfig.getInstance().config.servicePhone);
			dialog.positiveButton.setOnClickListener(new CallServiceClickListener(this));
			dialog.negativeButton.setOnClickListener(new CancelDialogClickListener(this));
			dialog.show();
			break;
		case R.id.setting_about:
			startActivity(new Intent(this, AboutActivity.class));
			break;
		case R.id.setting_exitLogin:
			// This tap only asks; logout happens from the dialog's positive button.
			dialog = new CommonDialog(this, getString(R.string.exit_login), getString(R.string.exit_login_confirm));
			dialog.positiveButton.setOnClickListener(new LogoutClickListener(this));
			dialog.negativeButton.setOnClickListener(new SettingDismissClickListener(this));
			dialog.show();
			break;
		}
	}
}
