/*
 * Full-screen image viewer that picks its source in order. First choice is a local file from the
 * "uri" extra, shown from ImageCache or loaded asynchronously by PhotoLoadTask. Next is a
 * "remotepath" downloaded through the Easemob chat manager into the app's image folder, with a
 * progress dialog. Otherwise a default drawable is shown. The download callback and the close
 * listener are separate classes given this activity, and the package-access fields photoView,
 * progressDialog, bitmap, localPath and imageChanged are reachable from them.
 */
package com.braneza.umanto.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.ProgressBar;

import com.easemob.chat.EMChatManager;
import com.easemob.util.PathUtil;
import com.braneza.umanto.R;
import com.braneza.umanto.chatimage.PhotoLoadTask;
import com.braneza.umanto.utils.ImageCache;
import com.braneza.umanto.widget.photoview.PhotoView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 显示大图页面
 */
@SuppressLint("NewApi")
public class ShowBigImage extends BaseActivity {

	private ProgressBar progressBar;
	PhotoView photoView;
	ProgressDialog progressDialog;
	Bitmap bitmap;
	String localPath;
	/**
	 * Read in onBackPressed to decide whether RESULT_OK is returned.
	 */
	boolean imageChanged = false;
	/**
	 * onCreate overwrites this with the "default_image" extra, falling back to image_default,
	 * before it is used.
	 */
	int defaultImageRes = R.drawable.default_head;


	/**
	 * Shows a spinner dialog that an outside touch cannot cancel, works out the local target path,
	 * then starts the download. This method does not dismiss the dialog.
	 */
	private void downloadImage(String remoteFilePath, Map<String, String> headers) { //下载远程图片
		String loadingText = getResources().getString(R.string.Image_to_the_loading);
		progressDialog = new ProgressDialog(ShowBigImage.this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setMessage(loadingText);
		progressDialog.show();
		localPath = getLocalPath(remoteFilePath);

		ShowBigImageDownloadCallback listener = new ShowBigImageDownloadCallback(this);

		EMChatManager.getInstance().downloadFile(remoteFilePath, localPath,
				headers, listener);
	}

	/**
	 * Keeps only the text after the last slash as the file name inside the image folder. For
	 * example, "a/b/photo.jpg" becomes "<image dir>/photo.jpg", and a name with no slash is used
	 * whole.
	 */
	public String getLocalPath(String remoteFilePath) {
		if (remoteFilePath.contains("/")) {
			return PathUtil.getInstance().getImagePath().getAbsolutePath()
					+ "/"
					+ remoteFilePath.substring(remoteFilePath.lastIndexOf("/") + 1);
		} else {
			return PathUtil.getInstance().getImagePath().getAbsolutePath() + "/"
					+ remoteFilePath;
		}
	}

	@Override
	public void onBackPressed() {
		// A caller that started this screen for a result gets RESULT_OK only when imageChanged is
		// true; otherwise no result is set here.
		if (imageChanged) {
			setResult(RESULT_OK);
		}
		finish();
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.showbigimage);
		super.onCreate(savedInstanceState);
		photoView = (PhotoView) findViewById(R.id.image);//大图展示
		progressBar = (ProgressBar) findViewById(R.id.pb_load_local);

		defaultImageRes = getIntent().getIntExtra("default_image", R.drawable.image_default);
		Uri uri = getIntent().getParcelableExtra("uri");
		// 大图的url
		String remoteFilePath = getIntent().getExtras().getString("remotepath");
		String secret = getIntent().getExtras().getString("secret");
		System.err.println("show big image uri:" + uri + " remotepath:" + remoteFilePath);

		// 本地存在，直接显示本地的图片
		if (uri != null && new File(uri.getPath()).exists()) { //本地存在
			System.err.println("showbigimage file exists. directly show it");
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			
			bitmap = ImageCache.getInstance().get(uri.getPath());
			
			if (bitmap == null) {
				// On a cache miss, PhotoLoadTask loads the file asynchronously, given photoView,
				// progressBar and the values 640 and 960.
				PhotoLoadTask photoLoadTask = new PhotoLoadTask(ShowBigImage.this, uri.getPath(),
						photoView, progressBar, 640, 960); //异步加载图片

				// From API 11 on, execute() runs AsyncTasks one at a time, so the thread pool
				// executor is chosen. Older versions use plain execute, which already runs in
				// parallel there.
				if (Build.VERSION.SDK_INT > 10) {
					photoLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				} else {
					photoLoadTask.execute();
				}
			} else {
				photoView.setImageBitmap(bitmap);
			}
		} else if (remoteFilePath != null) { // 去服务器下载图片
			System.err.println("download remote image");
			Map<String, String> maps = new HashMap<String, String>();
			// The share-secret header is added only when the intent carries a non-empty secret.
			if (!TextUtils.isEmpty(secret))
				maps.put("share-secret", secret);
			downloadImage(remoteFilePath, maps);
		} else { //显示默认加载图片
			photoView.setImageResource(defaultImageRes);
		}

		// 单击事件
		photoView.setOnClickListener(new ShowBigImageCloseListener(this));
		PushAgent.getInstance(this).onAppStart();
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
