package com.braneza.umanto.activity;

import android.content.Context;
import android.os.Handler;
import android.webkit.JavascriptInterface;

// javascript调用
class GuaJiangActivity$MyJavaScriptInterface {
	Context context;
	private Handler handler;// 将调用转到主线程执行
	final GuaJiangActivity activity;

	public GuaJiangActivity$MyJavaScriptInterface(GuaJiangActivity activity, Context context) {
		super();
		this.activity = activity;
		this.handler = new Handler();
		this.context = context;
	}

	@JavascriptInterface
	public void gotoziyingxiangqing(final String id1) {
		handler.post(new JsOpenProductDetailCopyRunnable(this, id1));
	}

	@JavascriptInterface
	public void gotowailianxiangqing(final String id) {
		handler.post(new JsOpenOtherProductDetailRunnable(this, id));
	}

	@JavascriptInterface
	public void ziying(final String id) {
		handler.post(new JsOpenProductDetailRunnable(this, id));

	}

	@JavascriptInterface
	public void wailian(final String id) {
		handler.post(new JsOpenOtherProductDetailCopyRunnable(this, id));
	}

	@JavascriptInterface
	public void doComment() {
		handler.post(new JsShowCommentRunnable(this));
	}

	@JavascriptInterface
	public void gotodenglu() {
		activity.shared = activity.getSharedPreferences("userInfo",
				Context.MODE_PRIVATE);
		String uid = activity.shared.getString("uid", "");
		handler.post(new JsSigninRunnable(this, uid));
	}

	@JavascriptInterface
	public void gotozhuce() {
		activity.shared = activity.getSharedPreferences("userInfo",
				Context.MODE_PRIVATE);
		String uid = activity.shared.getString("uid", "");
		handler.post(new JsSignupRunnable(this, uid));
	}
}
