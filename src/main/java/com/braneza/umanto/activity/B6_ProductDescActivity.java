/*
 * Shows a product's HTML description. onCreate takes the goods id from the "id" extra (0 if
 * absent) and asks GoodsDescModel for the description. It also sets up the WebView with
 * JavaScript, zoom, a wide viewport and overview mode at an initial 25% scale so wide pages fit.
 * When the "/goods/desc" reply comes back, the model's goodsDesc string is loaded as UTF-8 HTML.
 */
package com.braneza.umanto.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.braneza.BeeFramework.model.ResponseListener;
import com.braneza.umanto.R;
import com.braneza.umanto.api.GoodsDescModel;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import org.json.JSONObject;

public class B6_ProductDescActivity extends com.braneza.BeeFramework.activity.BaseActivity implements
		ResponseListener {

	private TextView titleView;					    // 标题
	private ImageView backButton;				    // 返回
	private GoodsDescModel goodsController;  		// 商品详情
	private WebView descWebView;                    // 加载网页

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goods_desc);
		int goods_id = getIntent().getIntExtra("id", 0);

		titleView = (TextView) findViewById(R.id.title);
		String title = getBaseContext().getResources().getString(
				R.string.goods_detaile_desc);
		titleView.setText(title);

		backButton = (ImageView) findViewById(R.id.back_button);
		backButton.setOnClickListener(new ProductDescCloseClickListener(this));
		
		descWebView = (WebView)findViewById(R.id.goods_desc_web);
		
		goodsController = new GoodsDescModel(this);
		// The listener is registered before the fetch so the reply reaches OnMessageResponse.
		goodsController.addResponseListener(this);
		goodsController.fetchGoodsDesc(goods_id);
		
		descWebView.setWebViewClient(new ProductDescWebViewClient(B6_ProductDescActivity.this));
		descWebView.setInitialScale(25);
		WebSettings webSettings = descWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setSupportZoom(true);
		descWebView.getSettings().setUseWideViewPort(true);
		descWebView.getSettings().setLoadWithOverviewMode(true);
		
		PushAgent.getInstance(this).onAppStart();
	}
	

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo,
			com.external.a.b.AjaxStatus status) {
		if (url.endsWith("/goods/desc")) {
			// The HTML comes from a string, not a URL; with a null base URL, relative links in it
			// have no site to resolve against.
			descWebView.loadDataWithBaseURL(null, goodsController.goodsDesc, "text/html", "utf-8", null); 
		}
	}
}
