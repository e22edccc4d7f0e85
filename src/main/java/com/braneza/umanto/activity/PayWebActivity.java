/*
 * Opens the payment URL from the "pay_url" extra in a WebView set up for mobile pages, with
 * JavaScript, DOM storage, form-data saving and zoom. Back, forward, reload and close are handled
 * by separate listener classes, each given this activity. The hardware back key walks WebView
 * history first. paymentCode, paymentName and paymentStatus start as empty, empty and "unkown" and
 * have package access.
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

public class PayWebActivity extends BaseActivity {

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

		setContentView(R.layout.activity_pay_web);

		payUrl = this.getIntent().getStringExtra("pay_url");

		titleText = (TextView) this.findViewById(R.id.web_title);
		String title = this.getBaseContext().getResources().getString(
				R.string.title_pay);
		titleText.setText(title);

		backButton = (ImageView) this.findViewById(R.id.web_back_btn);
		backButton.setOnClickListener(new PayResultCloseListener(this));

		progressBar = (ProgressBar) findViewById(R.id.webview_pb);

		webView = (WebView) this.findViewById(R.id.webview);
		// The URL starts loading before the clients and settings below are applied.
		webView.loadUrl(payUrl);

		webView.setWebViewClient(new PayWebViewClient(this));
		webView.setWebChromeClient(new PayChromeClient(this));

		WebSettings webSettings = webView.getSettings();
		webSettings.setBuiltInZoomControls(true);
		// Narrow columns combined with a wide viewport and overview mode fit a wide page to the
		// screen width.
		webSettings
				.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setSaveFormData(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);

		backNavButton = (ImageView) this.findViewById(R.id.back_nav_btn);
		backNavButton.setOnClickListener(new PayBackClickListener(this));

		forwardNavButton = (ImageView) this.findViewById(R.id.forward_nav_btn);
		forwardNavButton.setOnClickListener(new PayForwardClickListener(this));

		reloadButton = (ImageView) this.findViewById(R.id.reload_nav_btn);
		reloadButton.setOnClickListener(new PayReloadClickListener(this));

	}

	ProgressBar progressBar;

	private String payUrl;

	WebView webView;

	String paymentCode = "";
	String paymentName = "";
	String paymentStatus = "unkown";

	/**
	 * With WebView history, the back key goes back one page and the event is consumed; otherwise
	 * the default back handling runs.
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
