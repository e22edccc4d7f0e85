/*
 * Shows one article in a WebView and lets the user like, comment on and share it. onCreate runs
 * initView before init, because init loads the article page into the WebView and registers the two
 * request models, whose replies arrive in OnMessageResponse. That method updates the like icon and
 * count, or reloads the page after a comment is published. Page script calls into
 * MyJavaScriptInterface, which posts each call to the main thread. An unsent comment draft is kept
 * in the "comment" preferences: hideKeyboard writes it and showComment reads it back.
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
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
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

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

// 文章详情界面
public class ArticleDetailActivity extends Activity implements
OnClickListener, ResponseListener, KeyboardStateListener {
	WebView webView;
	private ImageView back_img;// 返回按钮
	private TextView viewCountText;//流览次数
	private TextView commentText;// 评论按钮
	private TextView share;// 分享按钮
	String id;//文章ID
	String uid;// 用户ID
	String name;// 标题
	private String url;//分享ICONURL
	private ResizeLinearLayout resizeLinearlayout;// 键盘弹出与回缩
	private RelativeLayout mycomment_rl, like_rl;
	ImageView like;// 点赞
	/**
	 * Like state currently shown on screen; onDestroy compares it with islike to decide whether a
	 * request is needed.
	 */
	boolean likeIsSelect = false;// 点赞状态
	boolean isclick = false;// 点击事件
	/**
	 * Like state as last reported by the server, set from the status reply in OnMessageResponse.
	 */
	private boolean islike;
	private CommentModel commentModel;
	private ArticleCollectManager likeModel;// 点赞状态
	/**
	 * Total like count parsed from the status reply; it keeps its previous value when the reply
	 * has no total.
	 */
	private int num;
	private EditText comment_et;// 文章评论
	private TextView comment_bt;// 发布评论
	LoadingDialog loadingDialog;// 进度条
	private SharedPreferences shared;// 本地用户信息数据库
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	private LinearLayout bottomBar;// 底部文章评论和点赞

	// 键盘回缩，并缓存未发布的评论
	private void hideKeyboard() {
		// Saves the current text as the draft before hiding, so the text survives closing the
		// panel. After a successful publish the box has just been cleared, so an empty draft is
		// stored.
		if (comment_et.isFocusable()) {
			editor.putString("comment", comment_et.getText().toString()).commit();
			mycomment_rl.setVisibility(View.GONE);
			InputMethodManager im = (InputMethodManager) comment_et
			.getContext().getSystemService(
					Context.INPUT_METHOD_SERVICE);
			im.hideSoftInputFromWindow(comment_et.getWindowToken(), 0);
		}
	}

	// 初始化数据
	private void init() {
		// Both models report to this activity's OnMessageResponse, which tells their replies apart
		// by URL suffix.
		likeModel = new ArticleCollectManager(ArticleDetailActivity.this);
		likeModel.addResponseListener(this);
		commentModel = new CommentModel(ArticleDetailActivity.this);
		commentModel.addResponseListener(this);
		
		id = getIntent().getStringExtra("id");
		name = getIntent().getStringExtra("name");
		url = getIntent().getStringExtra("imageUrl");
		shared = getSharedPreferences("userInfo", 0);
		shared.getString("uid", "");
		// The page is chosen by the "id" extra; if the extra is missing, string concatenation puts
		// "null" into the query.
		webView.loadUrl("http://api.shop.example/article.php?id=" + id);
		Log.v("TAG", "http://api.shop.example/article.php?id=" + id);
		// Requests the like status; the reply sets the icon and the count in OnMessageResponse.
		likeModel.checkCollectStatus(id);
		PushAgent.getInstance(ArticleDetailActivity.this).onAppStart();
	}

	// 初始化控件 页面各组件事件
	@SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled" })
	private void initView() {
		webView = (WebView) findViewById(R.id.webView);
		webView.setWebViewClient(new ArticleWebViewClient(this));
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);// 支持javascript
		// Page script reaches MyJavaScriptInterface under the name "interface".
		webView.addJavascriptInterface(new MyJavaScriptInterface(this, this), "interface");

		// 下面设置webview可以放大送小
		webSettings.setBuiltInZoomControls(true);
		webSettings.setSupportZoom(false);
		// 下面几句设置自适应屏幕
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);

		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

		String ua = webSettings.getUserAgentString();
		// The server sees the default user agent with ";ShopApp" appended.
		webSettings.setUserAgentString(ua+";ShopApp");
		webView.setWebChromeClient(new WebChromeClient());

		back_img = (ImageView) findViewById(R.id.back_img);
		back_img.setImageResource(R.drawable.back_img);
		back_img.setOnClickListener(this);

		like = (ImageView) findViewById(R.id.like_img);
		like_rl = (RelativeLayout) findViewById(R.id.like_rl);
		like_rl.setOnClickListener(new ArticleLikeClickListener(this));

		share = (TextView) findViewById(R.id.share);
		share.setOnClickListener(this);

		viewCountText = (TextView) findViewById(R.id.seeenum);

		commentText = (TextView) findViewById(R.id.comment);
		commentText.setOnClickListener(this);

		loadingDialog = new LoadingDialog(ArticleDetailActivity.this,
				getResources().getString(R.string.common_posting));

		mycomment_rl = (RelativeLayout) findViewById(R.id.comment_rl);
		comment_et = (EditText) findViewById(R.id.mycomment);

		comment_bt = (TextView) findViewById(R.id.publish_button);
		comment_bt.setOnClickListener(this);
		resizeLinearlayout = (ResizeLinearLayout) findViewById(R.id.resize_rl);
		resizeLinearlayout.setOnkbdStateListener(this);
		// Draft storage shared by hideKeyboard, showComment and the publish button; the editor
		// must exist before hideKeyboard can run.
		preferences = getSharedPreferences("comment", 0);
		editor = preferences.edit();
		bottomBar = (LinearLayout) findViewById(R.id.bottom_rl);
		PushAgent.getInstance(ArticleDetailActivity.this).onAppStart();
	}

	// 弹出评论窗口 点击发布评论新建
	final void showComment() {

		mycomment_rl.setVisibility(View.VISIBLE);
		// comment_et初始化获得焦点
		// 弹出键盘
		comment_et.requestFocus();
		mycomment_rl.getBackground().setAlpha(255);
		InputMethodManager im = (InputMethodManager) comment_et.getContext()
		.getSystemService(Context.INPUT_METHOD_SERVICE);
		im.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		// Restores a saved draft with the cursor at its end, so a draft "abc" gives selection 3;
		// with no draft the box is cleared.
		String savecomment = preferences.getString("comment", "");
		if (!TextUtils.isEmpty(savecomment)) {
			comment_et.setText(savecomment);
			comment_et.setSelection(savecomment.length());
		} else {
			comment_et.setText("");
		}

	}

	// 分享
	private void showShare() {

		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		oks.setSilent(true);
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();
		oks.setTitle(name);
		// titleUrl是标题的网络链接
		oks.setTitleUrl("http://api.shop.example/article.php?id=" + id);
		// text是分享文本
		oks.setText(name);

		oks.setComment("");
		// site是分享此内容的网站名称
		oks.setSite(getString(R.string.app_name));
		// siteUrl是分享此内容的网站地址
		oks.setSiteUrl("http://api.shop.example/article.php?id=" + id);
		// imageUrl是图片的网络路径
		String imageUrl = "http://api.shop.example/" + url;
		Log.v("TAG", imageUrl);
		oks.setImageUrl(imageUrl);
		oks.setDialogMode();
		// 按平台定制分享内容
		oks.setShareContentCustomizeCallback(new ArticleShareCallback(this));

		// 启动分享GUI
		oks.show(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	// 处理回发的消息
	@Override
	public void OnMessageResponse(String url, JSONObject jo,
			com.external.a.b.AjaxStatus status) {

		// Status reply. The like state counts only for a signed-in user. Without a uid, the icon
		// is forced to unliked and islike keeps its old value. Status values other than "1" and
		// "0" leave the icon unchanged.
		if (url.endsWith("/user/collectArticle/getstatus")) {
			SharedPreferences operationInfo = getSharedPreferences("userInfo",
					Context.MODE_PRIVATE);
			uid = operationInfo.getString("uid", "");
			if (!uid.equals("")) {
				if (likeModel.getStatus().equals("1")) {
					islike = true;
					likeIsSelect = true;
					like.setImageResource(R.drawable.like_hot);
				} else if (likeModel.getStatus().equals("0")) {
					islike = false;
					likeIsSelect = false;
					like.setImageResource(R.drawable.like);
				}
			} else {
				likeIsSelect = false;
				like.setImageResource(R.drawable.like);
			}
			// The total is parsed only when it is present, so an empty total leaves num as it was.
			if (!TextUtils.isEmpty(likeModel.getTotalNum())) {
				num = Integer.parseInt(likeModel.getTotalNum());
			}
		} else if (url.endsWith("/publish_comment")) {
			// Publish reply. Only status "1" gets a toast and a reload, and checkStatus chooses
			// which of the two messages is shown. The reload fetches the page again so it shows
			// the current comments.
			if (commentModel.status.equals("1")) {
				if (commentModel.checkStatus.equals("0")) {
					Toast.makeText(ArticleDetailActivity.this, R.string.commentsuccess, Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(ArticleDetailActivity.this, R.string.comment_check, Toast.LENGTH_SHORT).show();
				}
				webView.reload();
			}
		}

	}

	// 重写键盘监听返回事件
	@Override
	public void onBackPressed() {
		// Back first steps through the page's own history, and closes the activity only once that
		// history is exhausted.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {// 已经为栈底元素时点击返回销毁该界面
			ArticleDetailActivity.this.finish();
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.back_img:
			// 点击返回销毁当前界面
			finish();
			break;
		case R.id.comment:
			// 点击“发表评论”弹出评论界面
			SharedPreferences operationInfo = getSharedPreferences("userInfo",
					Context.MODE_PRIVATE);
			uid = operationInfo.getString("uid", "");
			// Only a user with a non-empty uid gets the comment panel. Others go to sign-in, and
			// onRestart checks the like status again when they return.
			if (!uid.equals("")) {
				showComment();
			} else {
				Intent login = new Intent(ArticleDetailActivity.this,
						A0_SigninActivity.class);
				startActivity(login);
				overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
			}
			break;
		case R.id.publish_button:
			// 点击评论发布评论
			if ((comment_et.getText().toString().length() > 0)
					&& (comment_et.getText().toString().length() < 200)) {

				commentModel.publishComment("", id,
						comment_et.getText().toString(), "", "1", "", "");
				// A sent comment clears the stored draft.
				editor.putString("comment", "").commit();
				preferences.getString("comment", "");
				comment_et.setText("");
			} else {
				Toast.makeText(ArticleDetailActivity.this, "请输入1-200个字", Toast.LENGTH_SHORT)
				.show();
			}
			// 隐藏键盘
			hideKeyboard();
			break;
		case R.id.share:
			showShare();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_articledetail_activity);
		initView();
		// init must come after initView because it loads into webView and its replies touch the
		// like icon.
		init();

	}

	// 判断键盘有无弹出和回缩
	@Override
	public void onKeyBoardStateChange(int state) {
		// Only state -2 is handled, and it runs the same draft-saving hide as the publish button.
		if (state == -2) {
			hideKeyboard();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The request goes out only if a click was recorded and the shown state differs from the
		// server's, for example liked on the server but unliked on screen.
		if (isclick) {
			if (islike != likeIsSelect)
				likeModel.createCollect(id);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(ArticleDetailActivity.this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// On returning from another screen, such as sign-in, the like state is fetched again for
		// the user who may now be signed in.
		likeModel.checkCollectStatus(id);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(ArticleDetailActivity.this);
		Map<String, String> map = new HashMap<String, String>();
		// Each resume logs an analytics event carrying the article's name and id.
		map.put("Name", name);
		map.put("ID", id);
		MobclickAgent.onEvent(ArticleDetailActivity.this, "Article", map);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * Bridge for page script. Its methods are called off the main thread, so each one posts a
	 * runnable to a handler created in the constructor, on the main thread during initView. Two
	 * pairs of methods share the same two runnables.
	 */
	static class MyJavaScriptInterface
	{
	  final ArticleDetailActivity activity;
	  private Handler handler;
	  Context context;
  
	  public MyJavaScriptInterface(ArticleDetailActivity activity, Context context)
	  {
	    this.activity = activity;
	    handler = new Handler();
	    this.context = context;
	  }
  
	  @JavascriptInterface
	  public void doComment()
	  {
	    handler.post(new ArticleShowCommentRunnable(this));
	  }
  
	  @JavascriptInterface
	  public void gotowailianxiangqing(String productId)
	  {
	    handler.post(new ArticleOpenOtherProductRunnable(this, productId));
	  }
  
	  @JavascriptInterface
	  public void gotoziyingxiangqing(String productId)
	  {
	    handler.post(new ArticleOpenProductDetailRunnable(this, productId));
	  }
  
	  @JavascriptInterface
	  public void wailian(String productId)
	  {
	    handler.post(new ArticleOpenOtherProductRunnable(this, productId));
	  }
  
	  @JavascriptInterface
	  public void ziying(String productId)
	  {
	    handler.post(new ArticleOpenProductDetailRunnable(this, productId));
	  }
	}
}
