/*
 * Shows the About screen. Each row sends the user somewhere: a manual update check, the user
 * agreement or Weibo page in BannerWebActivity, a copy of a WeChat account name to the clipboard,
 * or a dialer with the service number. All clicks go through one onClick switched on view id.
 */
package com.braneza.umanto.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.braneza.umanto.R;
import com.braneza.umanto.util.AppUpdater;

public class AboutActivity extends Activity implements View.OnClickListener{
	private LinearLayout updateLayout;
	private LinearLayout userAgreementLayout;
	private LinearLayout weiboLayout;
	private LinearLayout callLayout;
	private Button copyWechatButton;
	private TextView titleText;
	private ImageView backButton;
	
	/**
	 * Must run after setContentView, because every lookup depends on the activity_about layout;
	 * the title is set in code, not in the layout.
	 */
	private void initViews() {
		updateLayout = (LinearLayout) findViewById(R.id.updateLayout);
		updateLayout.setOnClickListener(this);
		userAgreementLayout = (LinearLayout) findViewById(R.id.userAgreementLayout);
		userAgreementLayout.setOnClickListener(this);
		weiboLayout = (LinearLayout) findViewById(R.id.weiboLayout);
		weiboLayout.setOnClickListener(this);
		callLayout = (LinearLayout) findViewById(R.id.callLayout);
		callLayout.setOnClickListener(this);
		copyWechatButton = (Button) findViewById(R.id.copyWechatButton);
		copyWechatButton.setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.title);
		titleText.setText("关于");
		backButton = (ImageView) findViewById(R.id.back_button);
		backButton.setOnClickListener(this);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		initViews();
	}
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.updateLayout:
			// The second argument is true for this check started from the menu; what it changes
			// lives in AppUpdater.
			AppUpdater updater = new AppUpdater(this,true);
			updater.checkUpdate("http://api.shop.example/pub.xml");
			break;
		case R.id.userAgreementLayout:
			intent = new Intent(this,BannerWebActivity.class);
			intent.putExtra("url", "http://api.shop.example/article.php?id=1");
			intent.putExtra("title", "用户协议");
			startActivity(intent);
			break;
		case R.id.weiboLayout:
			// No "title" extra is sent here, unlike the user agreement, so BannerWebActivity gets
			// only the url.
			intent = new Intent(this,BannerWebActivity.class);
			intent.putExtra("url", "http://weibo.com/exampleshop");
			startActivity(intent);
			break;
		case R.id.copyWechatButton:
			// Uses the legacy android.text ClipboardManager, whose setText stores plain text.
			ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			cmb.setText("exampleshop");
			Toast.makeText(this, "复制成功", Toast.LENGTH_LONG).show();
			break;
		case R.id.callLayout:
			Uri uri = Uri.parse("tel:" + "4000000000");
			// ACTION_DIAL only opens the dialer with the number filled in, so no call permission
			// is needed.
			Intent callIntent = new Intent(Intent.ACTION_DIAL, uri);
			startActivity(callIntent);
			break;
		case R.id.back_button:
			finish();
			break;

		default:
			break;
		}
	}

}
