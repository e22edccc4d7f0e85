/*
 * Shows a payment page, given as raw HTML in the "html" intent extra, in a WebView with JavaScript
 * and zoom controls enabled. Separate listener objects, each given this activity, handle the
 * close, back, forward and reload buttons. The hardware back key steps back through WebView
 * history before it leaves the screen.
 */
package com.braneza.umanto.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.braneza.BeeFramework.activity.BaseActivity;
import com.braneza.umanto.R;

public class OtherPayWebActivity extends BaseActivity {

	private TextView titleText;
	private ImageView backButton;

	private ImageView backNavButton;
	private ImageView forwardNavButton;
	private ImageView reloadButton;

	@SuppressWarnings("deprecation")
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_other_pay_web);

		html = this.getIntent().getStringExtra("html");

		titleText = (TextView) this.findViewById(R.id.web_title);
		String title = this.getBaseContext().getResources().getString(
				R.string.title_pay);
		titleText.setText(title);

		backButton = (ImageView) this.findViewById(R.id.web_back_btn);
		backButton.setOnClickListener(new OtherPayFinishListener(this));

		progressBar = (ProgressBar) findViewById(R.id.webview_pb);

		webView = (WebView) this.findViewById(R.id.webview);
		// The HTML loads with a null base URL, so relative references in it have no page address
		// to resolve against.
		webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);

		webView.setWebViewClient(new OtherPayWebViewClient(this));
		webView.setWebChromeClient(new OtherPayChromeClient(this));

		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(true);

		backNavButton = (ImageView) this.findViewById(R.id.back_nav_btn);
		backNavButton.setOnClickListener(new OtherPayBackListener(this));

		forwardNavButton = (ImageView) this.findViewById(R.id.forward_nav_btn);
		forwardNavButton.setOnClickListener(new OtherPayForwardClickListener(this));

		reloadButton = (ImageView) this.findViewById(R.id.reload_nav_btn);
		reloadButton.setOnClickListener(new OtherPayReloadClickListener(this));

	}

	/**
	 * progressBar and webView have package access, so other classes in this package can reach
	 * them.
	 */
	ProgressBar progressBar;

	WebView webView;

	private String html;

	/**
	 * When there is WebView history, the back key goes back one page and consumes the event.
	 * Otherwise the default handling runs, which normally finishes the activity.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;

		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			ret = true;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}

		return ret;
	}

}
