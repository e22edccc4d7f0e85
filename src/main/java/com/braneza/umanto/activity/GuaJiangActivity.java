/*
 * Shows an article page in a WebView and lets the user share it, comment on it and toggle a like
 * (collect) mark. onCreate runs initView before init, because init shows or hides bottomBar and
 * title_right, which only initView looks up. Server replies from likeModel and commentModel both
 * arrive in OnMessageResponse, told apart by URL suffix. The like state is held locally and sent
 * once, in onDestroy. Scripts in the page reach the app through MyJavaScriptInterface, which hands
 * each call to the main thread.
 */
package com.braneza.umanto.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.braneza.BeeFramework.model.ResponseListener;
import com.braneza.BeeFramework.view.LoadingDialog;
import com.braneza.umanto.R;
import com.braneza.umanto.api.ArticleCollectManager;
import com.braneza.umanto.api.CommentModel;
import com.braneza.umanto.view.KeyboardStateListener;
import com.braneza.umanto.view.ResizeLinearLayout;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import org.json.JSONObject;

public class GuaJiangActivity extends Activity implements View.OnClickListener,
		ResponseListener, KeyboardStateListener {
	LoadingDialog progressDialog;
	private String url;
	String id;
	WebView webView;
	String name;
	private ImageView back_img;
	private TextView commentText;
	private TextView viewCountText;
	private ImageView title_right;
	private RelativeLayout mycomment_rl;
	private TextView comment_bt;
	private TextView share;
	private ImageView imageUrl;
	private EditText comment_et;
	private ArticleCollectManager likeModel;
	private String type;
	private CommentModel commentModel;
	private ResizeLinearLayout resizeLinearlayout;// 键盘改变焦点
	private LinearLayout bottomBar;
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	ImageView like;
	private RelativeLayout like_rl;
	SharedPreferences shared;
	String uid;
	/**
	 * Like state as reported by the server; onDestroy compares it with likeIsSelect to see whether
	 * the user changed it.
	 */
	private boolean islike;
	boolean likeIsSelect = false;// 当前信息是否收藏
	/**
	 * Total from the last collect-status reply; it keeps its old value when that total comes back
	 * empty.
	 */
	private int num;
	/**
	 * Must be true for onDestroy to send any like change.
	 */
	boolean isclick;

	/**
	 * 隐藏键盘输入框
	 */
	private void hideKeyboard() {
		// The draft is saved under "comment" so that showComment can put it back the next time the
		// box opens.
		if (comment_et.isFocusable()) {
			editor.putString("comment", comment_et.getText().toString())
					.commit();
			mycomment_rl.setVisibility(View.GONE);
			InputMethodManager imm = (InputMethodManager) comment_et
					.getContext().getSystemService(
							Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(comment_et.getWindowToken(), 0);
		}
	}

	private void init() {
		likeModel = new ArticleCollectManager(this);
		likeModel.addResponseListener(this);
		commentModel = new CommentModel(this);
		commentModel.addResponseListener(this);

		Intent intent = getIntent();
		id = intent.getStringExtra("id");

		name = intent.getStringExtra("name");
		url = intent.getStringExtra("imageUrl");
		type = intent.getStringExtra("type");
		// Type "0" shows the bottom bar and hides the top-right share icon. Types "1" and "2" do
		// the reverse. Any other value leaves the layout's defaults.
		if (type.equals("0")) {
			bottomBar.setVisibility(View.VISIBLE);
			title_right.setVisibility(View.GONE);
		} else if (type.equals("1")) {
			bottomBar.setVisibility(View.GONE);
			title_right.setVisibility(View.VISIBLE);
		} else if (type.equals("2")) {
			bottomBar.setVisibility(View.GONE);
			title_right.setVisibility(View.VISIBLE);
		}
		shared = this.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		shared.getString("uid", "");
		// The page is loaded by article id. The same URL is later used as the share link in
		// showShare.
		webView.loadUrl("http://api.mall.example/article.php?id=" + id);
		Log.v("TAG", "http://api.mall.example/article.php?id=" + id);
		// 检查用户是否收藏过该文章
		likeModel.checkCollectStatus(id);
		PushAgent mPushAgent = PushAgent.getInstance(this);
		mPushAgent.onAppStart();
	}

	@SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled" })
	private void initView() {
		webView = (WebView) findViewById(R.id.mWebView);
		webView.setWebViewClient(new GuaJiangWebViewClient(this));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setSupportZoom(false);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		// Page scripts call the methods of MyJavaScriptInterface through the name "interface".
		webView.addJavascriptInterface(new MyJavaScriptInterface(this, this), "interface");
		webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		String userAgent = webView.getSettings().getUserAgentString();
		// Pages see the stock user agent with ";Lianwuji" appended.
		webView.getSettings().setUserAgentString(userAgent + ";Lianwuji");
		webView.setWebChromeClient(new GuaJiangTitleChromeClient(this));
		back_img = (ImageView) findViewById(R.id.title_back);
		back_img.setImageResource(R.drawable.icon__back);
		back_img.setOnClickListener(this);
		like = (ImageView) findViewById(R.id.imageView_like);
		like_rl = (RelativeLayout) findViewById(R.id.rel3);
		like_rl.setOnClickListener(new GuaJiangLikeClickListener(this));
		share = (TextView) findViewById(R.id.share);
		share.setOnClickListener(this);
		viewCountText = (TextView) findViewById(R.id.textView_seeenum);
		commentText = (TextView) findViewById(R.id.comment);
		commentText.setOnClickListener(this);
		progressDialog = new LoadingDialog(this, getResources().getString(
				R.string.loading_str));

		mycomment_rl = (RelativeLayout) findViewById(R.id.mycomment_rl);
		comment_et = (EditText) findViewById(R.id.comment_et);
		comment_bt = (TextView) findViewById(R.id.send_comment);
		comment_bt.setOnClickListener(this);
		resizeLinearlayout = (ResizeLinearLayout) findViewById(R.id.linearlayout_);
		resizeLinearlayout.setOnkbdStateListener(this);
		// Comment drafts live in their own "comment" file, apart from the "userInfo" login data.
		preferences = getSharedPreferences("comment", Context.MODE_PRIVATE);
		editor = preferences.edit();
		bottomBar = (LinearLayout) findViewById(R.id.bottom);

		title_right = (ImageView) findViewById(R.id.title_right);
		title_right.setImageResource(R.drawable.share);
		title_right.setOnClickListener(this);

		PushAgent mPushAgent = PushAgent.getInstance(this);
		mPushAgent.onAppStart();
	}

	/**
	 * 打开评论并且弹出虚拟键盘
	 */
	final void showComment() {
		mycomment_rl.setVisibility(View.VISIBLE);
		comment_et.requestFocus();
		InputMethodManager imm = (InputMethodManager) comment_et.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// toggleSoftInput flips the keyboard's current state rather than forcing it to show.
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		// Restores a draft left by hideKeyboard. An empty draft clears the field instead.
		String text = preferences.getString("comment", "");
		if (!TextUtils.isEmpty(text)) {
			comment_et.setText(text);
			comment_et.setSelection(text.length());// 光标移动到最后
		} else {
			comment_et.setText("");
		}
	}

	/**
	 * 用于客户端进行分享调用接口信息
	 */
	private void showShare() {
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		oks.setSilent(true);// 去掉对话框界面
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();
		// title标题
		oks.setTitle(name);
		// titleUrl标题网络链接
		oks.setTitleUrl("http://api.mall.example/article.php?id=" + id);
		// text是分享文本
		oks.setText(name);
		// comment是我对这条分享的评论
		oks.setComment("");
		// site是分享此内容的网站名称
		oks.setSite(this.getString(R.string.app_name));
		// siteUrl是分享此内容的网站地址
		oks.setSiteUrl("http://api.mall.example/article.php?id=" + id);

		// This is the "imageUrl" intent extra. If it is missing, the log prints "null".
		String imageUrl = this.url;

		Log.v("TAG", String.valueOf(imageUrl));
		oks.setImageUrl(imageUrl);

		oks.setDialogMode();
		oks.setShareContentCustomizeCallback(new GuaJiangShareCallback(this));
		// 启动分享GUI
		oks.show(this);
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, com.external.a.b.AjaxStatus status) {
		if (url.endsWith("/user/collectArticle/getstatus")) {
			// The uid is read again on every reply. An empty uid means logged out, and then the
			// icon is reset while islike keeps its previous value.
			uid = this
					.getSharedPreferences("userInfo", Context.MODE_PRIVATE)
					.getString("uid", "");
			if (!uid.equals("")) {
				// Status "1" sets both flags to true and "0" sets both to false. Because the flags
				// then match, onDestroy sends nothing unless the user toggles the like.
				if (likeModel.getStatus().equals("1")) {
					islike = true;// 原先就喜欢
					likeIsSelect = true;// 当前状态也为喜欢
					like.setImageResource(R.drawable.like2);
				} else if (likeModel.getStatus().equals("0")) {
					islike = false;
					likeIsSelect = false;
					like.setImageResource(R.drawable.like);
				}
			} else {
				likeIsSelect = false;
				like.setImageResource(R.drawable.like);
			}
			// parseInt runs only on a non-empty total.
			if (!TextUtils.isEmpty(likeModel.getTotalNum())) {
				num = Integer.parseInt(likeModel.getTotalNum());
			}
		} else if (url.endsWith("/publish_comment")) {
			// Nothing happens unless status is "1". Then a result of "0" shows the failure toast,
			// any other result shows success, and the page reloads in both cases.
			if (commentModel.status.equals("1")) {
				if (commentModel.result.equals("0")) {
					Toast.makeText(this, R.string.inf_commentfailed,
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(this, R.string.inf_commentsuccess,
							Toast.LENGTH_SHORT).show();
				}
				webView.reload();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// Back first walks through the WebView's own page history and closes the screen only when
		// that history is empty.
		if (webView.canGoBack()) {
			webView.goBack();// 返回前一个页面
		} else {
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;
		case R.id.share:
			showShare();
			break;
		case R.id.title_right:
			showShare();
			break;
		case R.id.comment:
			// 判断是否登录
			shared = this.getSharedPreferences("userInfo",
					Context.MODE_PRIVATE);
			// An empty uid sends the user to sign-in, and the comment box is not opened.
			uid = shared.getString("uid", "");
			if (!uid.equals("")) {
				showComment();
			} else {
				Intent intent = new Intent(this, A0_SigninActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			}
			break;
		// 进行评论
		case R.id.send_comment:
			String text = comment_et.getText().toString();
			// Accepts 1 to 199 characters. For example, a 200-character comment is rejected with
			// the toast.
			if ((text.length() > 0) && (text.length() < 200)) {
				commentModel.publishComment("", id, comment_et.getText()
						.toString(), "", "1", "", "");
				// Clears the saved draft, so the next showComment opens with an empty box.
				editor.putString("comment", "").commit();
				preferences.getString("comment", "");
				comment_et.setText("");
			} else {
				Toast.makeText(this, "请输入1-200个字", Toast.LENGTH_SHORT).show();
			}
			// Runs for both outcomes. After a rejection, the invalid text is saved as the draft.
			// After a send, the now-empty field is saved.
			hideKeyboard();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guajiang);
		initView();
		init();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 判断喜欢状态是否改变
		if (isclick) {
			if (islike != likeIsSelect) {
				likeModel.createCollect(id);
			}
		}
	}

	@Override
	public void onKeyBoardStateChange(int state) {
		// 键盘收起时隐藏评论框
		if (state == -2) {
			hideKeyboard();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Refreshes the like state after returning from another screen, such as the sign-in screen
		// opened from onClick.
		likeModel.checkCollectStatus(id);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onStart() {
		super.onStart();

	}

	// javascript调用
	static class MyJavaScriptInterface {
		Context context;
		private Handler handler;// 将调用转到主线程执行
		final GuaJiangActivity activity;

		public MyJavaScriptInterface(GuaJiangActivity activity, Context context) {
			super();
			this.activity = activity;
			// A no-argument Handler binds to the constructing thread's looper. This object is
			// built in initView, on the main thread, so posted runnables run there.
			this.handler = new Handler();
			this.context = context;
		}

		@JavascriptInterface
		public void gotoziyingxiangqing(final String id) {
			handler.post(new JsOpenProductDetailRunnable(this, id));
		}

		@JavascriptInterface
		public void gotowailianxiangqing(final String id) {
			handler.post(new JsOpenOtherProductDetailRunnable(this, id));
		}

		/**
		 * Posts the same runnable as gotoziyingxiangqing. wailian likewise matches
		 * gotowailianxiangqing.
		 */
		@JavascriptInterface
		public void ziying(final String id) {
			handler.post(new JsOpenProductDetailRunnable(this, id));

		}

		@JavascriptInterface
		public void wailian(final String id) {
			handler.post(new JsOpenOtherProductDetailRunnable(this, id));
		}

		@JavascriptInterface
		public void doComment() {
			handler.post(new JsShowCommentRunnable(this));
		}

		@JavascriptInterface
		public void gotodenglu() {
			// The uid is read on the calling thread and handed to the runnable. This also replaces
			// activity.shared.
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
}
