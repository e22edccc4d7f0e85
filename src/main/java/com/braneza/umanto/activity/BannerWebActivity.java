/*
 * Opens the web page given by the "url" extra in a WebView, titled by the "title" extra. A share
 * button appears only when an "imageurl" extra is present. Pages can call MyJavaScriptInterface
 * through the name "interface". Each of its methods posts a Runnable to a Handler made when the
 * interface is built in onCreate, so navigation runs on the UI thread, not on the WebView thread
 * that runs JavaScript calls. The user agent gets ";StoreApp" appended.
 */
package com.braneza.umanto.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.content.Context;
import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.braneza.BeeFramework.view.LoadingDialog;
import com.braneza.umanto.R;

public class BannerWebActivity extends com.braneza.BeeFramework.activity.BaseActivity implements
		View.OnClickListener {
	
	private ImageView back;						    // 返回
	private ImageView title_right;                  // 右边标题分享
    private WebView webView;                        // 浏览
    SharedPreferences shared;
    
    private String imageurl;
    String url;
    String pageTitle;
	LoadingDialog pd;
	
	TextView title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.banner_web);
		Intent intent = getIntent();
		url = intent.getStringExtra("url");
		imageurl = intent.getStringExtra("imageurl");
		title = (TextView)this.findViewById(R.id.title);
		
		title_right = (ImageView)this.findViewById(R.id.title_right);
		
		// The share button shows only with an image URL, so showShare always has one to pass on.
		if(!TextUtils.isEmpty(imageurl)){
			title_right.setVisibility(View.VISIBLE);
			title_right.setImageResource(R.drawable.photo_selector);
			title_right.setOnClickListener(this);
		}else{
			title_right.setVisibility(View.GONE);
		}
		
		Resources res = getBaseContext().getResources();
		pageTitle = getIntent().getStringExtra("title");
		
		if (!TextUtils.isEmpty(pageTitle)) {
			title.setText(pageTitle);
		} else {
			// An empty fallback keeps the share title and text non-null.
			pageTitle = "";
		}
		back = (ImageView)findViewById(R.id.back_button);
		back.setOnClickListener(new BannerWebCloseClickListener(this));

		pd = new LoadingDialog(BannerWebActivity.this, this.getResources().getString(R.string.loading_please_wait));
		webView = (WebView)findViewById(R.id.web) ;
		webView.setWebViewClient(new BannerWebViewClient(this));
		webView.setInitialScale(25);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setSupportZoom(true);
		// Page JavaScript reaches the methods marked @JavascriptInterface as window.interface.
		webView.addJavascriptInterface(new MyJavaScriptInterface(BannerWebActivity.this,BannerWebActivity.this), "interface");
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		String ua = webView.getSettings().getUserAgentString();
		// The suffix lets pages tell this app's WebView apart from a plain browser.
		webView.getSettings().setUserAgentString(ua + ";" + "StoreApp");
		webView.loadUrl(url);
		
		BannerWebChromeClient client = new BannerWebChromeClient(this);
	    webView.setWebChromeClient(client);
		
	}
	
	
	/**
	 * Title and text both use pageTitle and both links use the page URL. The local url shadows the
	 * field and holds the image URL.
	 */
	private void showShare() {
		 
		 ShareSDK.initSDK(this);
		 OnekeyShare oks = new OnekeyShare();
		 oks.setSilent(true);
		 //关闭sso授权
		 oks.disableSSOWhenAuthorize(); 
		 // title标题
		 oks.setTitle(pageTitle);
		 // titleUrl是标题的网络链接
		 oks.setTitleUrl(url);
		 // text是分享文本
		 oks.setText(pageTitle);
		 // comment是我对这条分享的评论
		 oks.setComment("");
		 // site是分享此内容的网站名称
		 oks.setSite(getString(R.string.app_name));
		 // siteUrl是分享此内容的网站地址
		 oks.setSiteUrl(url);
		 // imageUrl是图片的网络路径
		 String url = this.imageurl;
		 Log.v("TAG", url);
		 oks.setImageUrl(url);
	     oks.setDialogMode();
		 oks.setShareContentCustomizeCallback(new BannerShareCallback(BannerWebActivity.this));
		 
		 // 启动分享GUI
		 oks.show(this);
		 }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_right:
			showShare();
			break;

		default:
			break;
		}
	}

	/**
	 *    JavaScript调用安卓的方法 的类
	 */
	static class MyJavaScriptInterface
	{	
		/**
		 * Kept so the JavaScript callbacks and runnables can reach the activity, for example its
		 * preferences.
		 */
		final BannerWebActivity activity;
		private Handler handler;
		Context context;

		public MyJavaScriptInterface(BannerWebActivity activity,Context context)
		{	
			this.activity = activity;
			// The Handler is tied to the thread that builds this object, the UI thread in
			// onCreate, so posted runnables run there.
			handler = new Handler();
			this.context = context;
		}
		//自营跳转
		@JavascriptInterface
		public void gotoziying(){
			// Each page call only posts a runnable and returns at once.
			handler.post(new MainNavigationRunnable(MyJavaScriptInterface.this));
		}
		//自营商品详情
		@JavascriptInterface
		public void gotoziyingxiangqing(String goods){
			handler.post(new ProductDetailOpenRunnable(MyJavaScriptInterface.this, goods));
		}
		//外链进入首页
		@JavascriptInterface
		public void wailian(String goods){
			// This call and gotowailianxiangqing post the same kind of runnable, as
			// gotoziyingxiangqing and ziying do.
			handler.post(new OtherProductOpenRunnable(MyJavaScriptInterface.this,goods));
		
		}
		//外链商品详情
		@JavascriptInterface
		public void gotowailianxiangqing(String goods){
			handler.post(new OtherProductOpenRunnable(MyJavaScriptInterface.this,goods));
		}
		//注册跳转
		@JavascriptInterface
		public void gotozhuce(){		
			// The uid is read from the "userInfo" preferences on the JavaScript thread ("" when
			// absent) and handed to the runnable.
			activity.shared = activity.getSharedPreferences("userInfo", activity.MODE_PRIVATE);
			String uid = activity.shared.getString("uid", "");	
			handler.post(new JsNavigateRunnable(MyJavaScriptInterface.this,uid));
		}
		//自营进首页
		@JavascriptInterface
		public void ziying(String goods){
			handler.post(new ProductDetailOpenRunnable(MyJavaScriptInterface.this,goods));		
		}
		@JavascriptInterface
		public void doComment(){
			handler.post(new JsToastRunnable(MyJavaScriptInterface.this));		
		}
	}
}
