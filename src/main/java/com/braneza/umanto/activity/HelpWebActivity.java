/*
 * Shows a help article. It reads a title and a numeric id from the intent, sets up a zoomable
 * WebView, and asks HomeDataManager for the article. When the "/article" reply reaches
 * OnMessageResponse, the HTML held in model.article is rendered directly.
 */
package com.braneza.umanto.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.braneza.BeeFramework.activity.BaseActivity;
import com.braneza.BeeFramework.model.ResponseListener;
import com.braneza.umanto.R;
import com.braneza.umanto.api.HomeDataManager;

import org.json.JSONObject;

public class HelpWebActivity extends BaseActivity  implements ResponseListener{

	private HomeDataManager model;
	private WebView webView;
	private ImageView backImg;
	private TextView titleText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help_web_activity);
		Intent intent=getIntent();
		String title=intent.getStringExtra("title");
		// A missing "id" extra requests article 0.
		int id=intent.getIntExtra("id", 0);
		titleText=(TextView)this.findViewById(R.id.main_top_title_text);
		titleText.setText(title);
		backImg=(ImageView)this.findViewById(R.id.main_top_title_back);
		backImg.setOnClickListener(new HelpWebFinishListener(this));
		webView=(WebView)this.findViewById(R.id.help_web_activity_webView);
		webView.setWebViewClient(new HelpWebViewClient(this));
		// The page starts at 25 percent scale, and zoom stays enabled below.
		webView.setInitialScale(25);
		WebSettings mWebSettings=webView.getSettings();
		mWebSettings.setJavaScriptEnabled(true);
		mWebSettings.setBuiltInZoomControls(true);
		mWebSettings.setSupportZoom(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		//进行网络请求获得数据并且加载
		model = new HomeDataManager(this);
		model.addResponseListener(this);
		model.loadArticle(id);

	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, com.external.a.b.AjaxStatus status) {
		if(url.endsWith("/article")){
			// Renders the HTML string rather than loading a URL. Both the base URL and the history
			// URL are null.
			webView.loadDataWithBaseURL(null,model.article, "text/html", "utf-8",null);
		}
	}
}
