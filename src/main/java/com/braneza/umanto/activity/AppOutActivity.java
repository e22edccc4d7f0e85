/*
 * Shows a full-screen image chosen by the "flag" extra and keeps the user on it by consuming the
 * back key.
 */
package com.braneza.umanto.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.braneza.BeeFramework.activity.BaseActivity;
import com.braneza.umanto.R;

public class AppOutActivity extends BaseActivity{
	private ImageView flagImage;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_out_layout);
		flagImage = (ImageView) findViewById(R.id.flag_image);
		int img = getIntent().getIntExtra("flag", 0);
		// Flag 1 and flag 2 each pick a drawable. Any other value, including the default 0, keeps
		// the layout's own background.
		if (img == 1) {
			flagImage.setBackgroundResource(R.drawable.logout_yhjb);
		} else if (img == 2) {
			flagImage.setBackgroundResource(R.drawable.logout_xgbs);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns true for back without calling finish, so the back key does nothing and only
		// other keys reach the default handling.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
}
