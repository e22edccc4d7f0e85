package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

/**
 * Stand-in for ShareSDK's OnekeyShare (its share dialog): lists the platforms, builds the
 * content from the setters, lets the app's callback customise it and shares it on the pick.
 */
public class OnekeyShare implements DialogInterface.OnClickListener {

	private String title, titleUrl, text, imageUrl, siteUrl;
	private ShareContentCustomizeCallback callback;
	private Platform[] platforms;

	/**
	 * Here this and the other empty setters (SSO, dialog mode, comment, site) do nothing, unlike
	 * the real OnekeyShare, where they change its share screen or content.
	 */
	public void setSilent(boolean silent) {
	}

	public void disableSSOWhenAuthorize() {
	}

	public void setDialogMode() {
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleUrl(String titleUrl) {
		this.titleUrl = titleUrl;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setComment(String comment) {
	}

	public void setSite(String site) {
	}

	public void setSiteUrl(String siteUrl) {
		this.siteUrl = siteUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
		this.callback = callback;
	}

	public void show(Context context) {
		ShareSDK.initSDK(context);
		platforms = ShareSDK.getPlatformList();
		String[] names = new String[platforms.length];
		for (int i = 0; i < platforms.length; i++) {
			names[i] = platforms[i].getName();
		}
		new AlertDialog.Builder(context).setItems(names, this).show();
	}

	public void onClick(DialogInterface dialog, int which) {
		Platform.ShareParams params = new Platform.ShareParams();
		params.setTitle(title);
		params.setTitleUrl(titleUrl);
		params.setText(text);
		params.setImageUrl(imageUrl);
		params.setUrl(siteUrl);
		if (callback != null) {
			callback.onShare(platforms[which], params);
		}
		platforms[which].share(params);
	}
}
