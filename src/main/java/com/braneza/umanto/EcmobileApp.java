/*
 * Runs once per process before any screen. After the framework opens the model database, it sets
 * up the image loader and its shared display options and creates the chat helper. It then restores
 * the saved session from preferences and records the screen width and cache path in statics that
 * other code reads.
 */
package com.braneza.umanto;

import android.content.SharedPreferences;
import android.util.DisplayMetrics;

import com.braneza.BeeFramework.BeeFrameworkApp;
import com.braneza.umanto.api.AppPaths;
import com.braneza.umanto.protocol.SESSION;
import com.braneza.umanto.util.Globals;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * The application: sets up what the screens expect before any of them starts.
 */
public class EcmobileApp extends BeeFrameworkApp {
	private static EcmobileApp instance;

	public static DisplayImageOptions defaultImageOptions;
	public static DisplayImageOptions options;
	public static DisplayImageOptions pictureOptions;
	public static DisplayImageOptions avatarOptions;
	public static DisplayImageOptions roundedImageOptions;
	public static DisplayImageOptions displayOptions;

	public static EcmobileApp getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		// This must come first: BeeFrameworkApp.onCreate sets the framework's instance and
		// initializes ActiveAndroid.
		super.onCreate();
		instance = this;

		// 图片加载
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		defaultImageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_image)
				.showImageForEmptyUri(R.drawable.default_image)
				.showImageOnFail(R.drawable.default_image)
				.cacheInMemory(true).cacheOnDisk(true).build();
		// These three share the one defaultImageOptions object.
		options = defaultImageOptions;
		pictureOptions = defaultImageOptions;
		displayOptions = defaultImageOptions;
		avatarOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_avatar)
				.showImageForEmptyUri(R.drawable.default_avatar)
				.showImageOnFail(R.drawable.default_avatar)
				.cacheInMemory(true).cacheOnDisk(true).build();
		// Uses the same avatar placeholders as avatarOptions, plus a displayer that rounds corners
		// with a 90-pixel radius.
		roundedImageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_avatar)
				.showImageForEmptyUri(R.drawable.default_avatar)
				.showImageOnFail(R.drawable.default_avatar)
				.cacheInMemory(true).cacheOnDisk(true)
				.displayer(new RoundedBitmapDisplayer(90)).build();

		// 环信
		new ChatHelper().onInit(this);

		// 登录状态
		SharedPreferences userPrefs = getSharedPreferences("userInfo", 0);
		// Keys that are absent from the preferences fall back to the given default rather than
		// null.
		SESSION.getInstance().uid = userPrefs.getString("uid", "");
		SESSION.getInstance().sid = userPrefs.getString("sid", "");

		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// The width is in physical pixels and is read once at startup.
		Globals.screenWidth = metrics.widthPixels;

		// Concatenation turns the cache File into its path string, giving a directory path that
		// ends in a slash.
		AppPaths.cacheRoot = getCacheDir() + "/ECMobile/cache/";
	}

	/**
	 * 退出环信账号
	 */
	public void logout(EMCallBack callback) {
		EMChatManager.getInstance().logout(callback);
	}
}
