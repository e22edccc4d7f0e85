package com.braneza.umanto.activity;

import android.content.Context;
import android.os.Handler;
import android.webkit.JavascriptInterface;

/**
 *    JavaScript调用安卓的方法 的类
 */
class MyJavaScriptInterface
{	
	final BannerWebActivity activity;
	private Handler handler;
	Context context;

	public MyJavaScriptInterface(BannerWebActivity a,Context context)
	{	
		this.activity = a;
		handler = new Handler();
		this.context = context;
	}
	//自营跳转
	@JavascriptInterface
	public void gotoziying(){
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
		handler.post(new OtherProductLaunchRunnable(MyJavaScriptInterface.this,goods));
		
	}
	//外链商品详情
	@JavascriptInterface
	public void gotowailianxiangqing(String goods){
		handler.post(new OtherProductOpenRunnable(MyJavaScriptInterface.this,goods));
	}
	//注册跳转
	@JavascriptInterface
	public void gotozhuce(){		
		activity.shared = activity.getSharedPreferences("userInfo", activity.MODE_PRIVATE);
		String kefuId = activity.shared.getString("uid", "");	
		handler.post(new JsNavigateRunnable(MyJavaScriptInterface.this,kefuId));
	}
	//自营进首页
	@JavascriptInterface
	public void ziying(String goods){
		handler.post(new ProductDetailLaunchRunnable(MyJavaScriptInterface.this,goods));		
	}
	@JavascriptInterface
	public void doComment(){
		handler.post(new JsToastRunnable(MyJavaScriptInterface.this));		
	}
}
