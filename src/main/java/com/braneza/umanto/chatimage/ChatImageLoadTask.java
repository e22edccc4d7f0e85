/*
 * Loads a chat image in the background and shows it in an ImageView. doInBackground unpacks seven
 * positional parameters into fields and decodes a bitmap bounded to 160x160. onPostExecute shows a
 * 90dp-scaled copy, caches the decoded bitmap under the local path and attaches an
 * ImageClickListener. That listener and FetchMessageRunnable read the fields filled here, so they
 * depend on loadImage having run first.
 */
package com.braneza.umanto.chatimage;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.ChatType;
import com.easemob.util.ImageUtils;
import com.braneza.umanto.utils.BitmapHelper;
import com.braneza.umanto.utils.ImageCache;

import java.io.File;

public class ChatImageLoadTask extends AsyncTask{

	private ImageView imageView = null;
	String thumbPath = null;
	String localPath = null;
	String remotePath = null;
	ChatType chatType;
	Activity activity;
	EMMessage message = null;
	
	// params: local path, thumb path, remote path, chat type, image view, activity, message
	protected Bitmap loadImage(Object ... params){
		// Casts follow a fixed order, so a wrong type or fewer than seven values throws here on
		// the worker thread.
		localPath = (String) params[0];
		thumbPath = (String) params[1];
		remotePath = (String) params[2];
		chatType = (ChatType) params[3];
		imageView = (ImageView) params[4];
		activity = (Activity) params[5];
		message = (EMMessage) params[6];
		File file = new File(localPath);
		if(file.exists()){
			return ImageUtils.decodeScaleImage(localPath, 160, 160);
		}else{
			// With no local file, a sent message falls back to its thumbnail path and a received
			// one yields null.
			if (message.direct == EMMessage.Direct.SEND) {
				return ImageUtils.decodeScaleImage(thumbPath, 160, 160);
			}else{
				return null;
			}
		}
	}
	
	protected void showImage(Bitmap bitmap){
		if (bitmap != null) {
			imageView.setImageBitmap(BitmapHelper.scaleBitmap(bitmap, BitmapHelper.dipToPx(activity, 90), BitmapHelper.dipToPx(activity, 90)));
			ImageCache.getInstance().put(localPath, bitmap);
			imageView.setClickable(true);
			imageView.setTag(localPath);
			imageView.setOnClickListener(new ImageClickListener(this));
		} else {
			// A null bitmap starts a refetch only for a failed message while the network is up;
			// otherwise the view is left as it is.
			if (message.status == EMMessage.Status.FAIL) {
				if (BitmapHelper.isNetworkConnected(activity)) {
					new Thread(new FetchMessageRunnable(this)).start();
				}
			}
		}
	}
	
	@Override
	protected Object doInBackground(Object[] params) {
		return loadImage(params);
	}
	
	@Override
	protected void onPostExecute(Object result) {
		showImage((Bitmap) result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
