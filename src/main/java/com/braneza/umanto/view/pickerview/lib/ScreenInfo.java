package com.braneza.umanto.view.pickerview.lib;

import android.content.Context;

/**
 * Screen metrics used to size the wheel text: getHeight() is the screen height in pixels.
 */
public class ScreenInfo {
	private final Context context;

	public ScreenInfo(Context context) {
		this.context = context;
	}

	public int getHeight() {
		return context.getResources().getDisplayMetrics().heightPixels;
	}
}
