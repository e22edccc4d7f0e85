/*
 * Checks a remote XML description for a newer version, asks the user to upgrade, then downloads
 * the APK and hands it to the package installer. checkUpdate starts UpdateCheckThread, which posts
 * STATE_OK with the parsed info, or STATE_ERROR, to handler. On STATE_OK, promptUpdate shows a
 * dialog whose positive button calls downloadApk, which starts DownloadThread; that thread calls
 * installApk and posts STATE_DOWNLOAD_FAILED on any exception. handler is created in a field
 * initializer, so the instance must be constructed on a thread with a Looper, normally the main
 * thread.
 */
package com.braneza.umanto.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.braneza.umanto.protocol.PhotoUrls;

import java.io.File;
import java.util.Arrays;

/**
 * 用来检测客户端版本是否需要更新
 */
public class AppUpdater {

	private Activity activity;
	final int STATE_OK = 1;
	final int STATE_ERROR = 2;
	final int STATE_DOWNLOAD_FAILED = 3;
	private boolean toastWhenLatest;

	/**
	 * @param toastWhenLatest
	 *            如果当前已经是最新版本，是否显示“当前已经是最新版本”这样的提示
	 */
	public AppUpdater(Activity activity, boolean toastWhenLatest) {
		this.activity = activity;
		this.toastWhenLatest = toastWhenLatest;
	}

	// 获取当前客户端版本信息
	public String getVersionName() {
		// This is returned when the package lookup fails, so compareVersions treats the installed
		// version as 0.
		String version = "0";
		try {
			PackageManager packageManager = activity.getPackageManager();
			PackageInfo packInfo = packageManager.getPackageInfo(
					activity.getPackageName(), 0);
			version = packInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return version;
	}

	protected void installApk(File apk) {
		if (!isSignedLikeThisApp(apk)) {
			throw new SecurityException("APK signature does not match the installed application");
		}
		// 安装APK
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		Uri uri = Uri.fromFile(apk);
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		activity.startActivity(intent);
	}

	/**
	 * True only when the archive parses, carries at least one signature, has this app's package
	 * name, and has signature arrays equal element by element, in order, to the installed
	 * package's.
	 */
	private boolean isSignedLikeThisApp(File apk) {
		try {
			PackageManager pm = activity.getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(
					apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			if (archive == null || archive.signatures == null
					|| archive.signatures.length == 0
					|| !activity.getPackageName().equals(archive.packageName)) {
				return false;
			}
			PackageInfo installed = pm.getPackageInfo(
					activity.getPackageName(), PackageManager.GET_SIGNATURES);
			return Arrays.equals(installed.signatures, archive.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * The argument is the URL that UpdateCheckThread fetches; the result arrives later through
	 * handler.
	 */
	public void checkUpdate(String version) {
		new UpdateCheckThread(this, version).start();
	}

	/**
	 * Returns true when a dialog was shown. Per VersionXmlParser, getThumb holds the remote
	 * version and getBig the must flag, where "1" makes the dialog non-cancelable with no negative
	 * button.
	 */
	public boolean promptUpdate(PhotoUrls info) {
		if (compareVersions(info.getThumb(), getVersionName()) > 0) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			if (info.getBig().equals("1")) {
				builder.setCancelable(false);
			} else {
				builder.setCancelable(true);
				builder.setNegativeButton("残忍拒绝", new CancelClickListener(this));
			}

			builder.setTitle("版本升级");
			builder.setMessage("新界面、新内容、新版块——乐享汇全新启程！为了不影响您的使用体验，请立即升级到最新版本。（不升级会导致图片变形哦）");
			builder.setPositiveButton("惊喜升级", new UpgradeClickListener(this,
					info));
			builder.create().show();
			return true;
		} else {
			if (toastWhenLatest) {
				Toast.makeText(activity, "当前已是最新版本", Toast.LENGTH_SHORT).show();
			}
			return false;
		}
	}

	// 逐段比较版本号，如 1.10 高于 1.9，1.0.1 高于 1.0
	private static int compareVersions(String version, String other) {
		// Compares numerically segment by segment, padding the shorter version with 0. For
		// example, 1.10 vs 1.9 gives 10-9=1, and 1.0 vs 1 gives 0. A non-numeric segment makes
		// parseInt throw NumberFormatException.
		String[] parts = version.trim().split("\\."), otherParts = other.trim().split("\\.");
		for (int i = 0; i < Math.max(parts.length, otherParts.length); i++) {
			int difference = (i < parts.length ? Integer.parseInt(parts[i]) : 0) - (i < otherParts.length ? Integer.parseInt(otherParts[i]) : 0);
			if (difference != 0) {
				return difference;
			}
		}
		return 0;
	}

	protected void downloadApk(String url) {
		ProgressDialog pd = new ProgressDialog(activity);
		pd.setCancelable(false);// 必须一直下载完，不能停止！
		pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		pd.setMessage("正在下载更新");
		pd.show();
		// The download runs off the UI thread, and DownloadThread dismisses pd when it ends.
		new DownloadThread(this, url, pd).start();
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			PhotoUrls info = null;
			// Runs on the handler's thread; a STATE_ERROR from a failed check shows nothing.
			switch (msg.what) {
			case STATE_OK:
				info = (PhotoUrls) msg.obj;
				promptUpdate(info);
				break;
			case STATE_ERROR:
				break;
			case STATE_DOWNLOAD_FAILED:
				Toast.makeText(activity, "更新失败", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};
}
