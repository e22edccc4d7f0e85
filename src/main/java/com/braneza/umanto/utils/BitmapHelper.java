/*
 * Stateless static helpers for dip conversion, bitmap scaling, external storage state and network
 * connectivity.
 */
package com.braneza.umanto.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

public class BitmapHelper {

	public static int dipToPx(Context context, int dip) {
		// Adding 0.5 before the int cast rounds to nearest: 3 dip at density 1.5 is 4.5, plus 0.5
		// gives 5.0, so the result is 5 px instead of 4.
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}

	public static boolean isSdcardAvailable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static boolean isNetworkConnected(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// A null result means there is no active network.
		return info != null && info.isConnected();
	}
}
