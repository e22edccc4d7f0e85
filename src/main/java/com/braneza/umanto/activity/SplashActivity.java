package com.braneza.umanto.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.braneza.umanto.R;

/**
 * 启动页: the four guide pages on the first run, MainActivity afterwards.
 */
public class SplashActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// SplashStartListener writes isFirstRun=false when the last guide page is left.
		if (!getSharedPreferences("userInfo", MODE_PRIVATE).getBoolean("isFirstRun", true)) {
			startActivity(new Intent(this, MainActivity.class));
			finish();
			return;
		}
		setContentView(R.layout.splash);
		ViewPager pager = (ViewPager) findViewById(R.id.splash_pager);
		pager.setAdapter(new SplashPagerAdapter(getSupportFragmentManager()));
	}
}
