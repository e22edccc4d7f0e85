/*
 * Decodes a large image off the main thread within maxWidth by maxHeight and shows it in a
 * PhotoView. onPreExecute shows the progress bar only when the picture has a nonzero EXIF
 * rotation, and showResult hides the bar and reveals the view in every case. A decoded bitmap is
 * cached under its path, while a failed decode shows the default error drawable without caching
 * it.
 */
package com.braneza.umanto.chatimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

import com.easemob.util.ImageUtils;
import com.braneza.umanto.R;
import com.braneza.umanto.utils.ImageCache;
import com.braneza.umanto.widget.photoview.PhotoView;

/**
 * 异步加载大图
 */
public class PhotoLoadTask extends AsyncTask {
    private String imagePath;
    private PhotoView photoView;
    private ProgressBar progressBar;
    private Context context;
    private int maxWidth, maxHeight;

    /**
     * maxWidth and maxHeight bound the decoded size, not the displayed size.
     */
    public PhotoLoadTask(Context context,String imagePath, PhotoView photoView, ProgressBar progressBar, int maxWidth, int maxHeight) {
        this.context = context;
        this.imagePath = imagePath;
        this.photoView = photoView;
        this.progressBar = progressBar;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    protected Bitmap decodeImage(Void... params) {
        return ImageUtils.decodeScaleImage(imagePath, maxWidth, maxHeight);
    }
    
    protected void showResult(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        progressBar.setVisibility(View.INVISIBLE);
        photoView.setVisibility(View.VISIBLE);
        if (bitmap != null) {
            ImageCache.getInstance().put(imagePath, bitmap);
        } else {
            // The fallback drawable is decoded on the main thread and not cached, so each failure
            // decodes it again.
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.default_error);
        }
        photoView.setImageBitmap(bitmap);
    }

    @Override
	protected Object doInBackground(Object[] params) {
    	// The execute arguments are ignored; the path and bounds come from the constructor.
    	return decodeImage();
	}

	@Override
	protected void onPostExecute(Object result) {
		showResult((Bitmap) result);
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// With a zero degree the bar stays hidden and the view stays visible until the result
		// arrives.
		int degree = ImageUtils.readPictureDegree(imagePath);
        if (degree != 0){
            progressBar.setVisibility(View.VISIBLE);
            photoView.setVisibility(View.INVISIBLE);
        } else {
            progressBar.setVisibility(View.INVISIBLE);
            photoView.setVisibility(View.VISIBLE);
        }
	}
}
