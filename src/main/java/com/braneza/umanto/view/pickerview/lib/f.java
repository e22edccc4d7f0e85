package com.braneza.umanto.view.pickerview.lib;

import android.content.Context;

/**
 * Screen metrics used to size the wheel text: a() is the screen height in pixels.
 */
public class f {
	private final Context context;

	public f(Context context) {
		this.context = context;
	}

	public int a() {
		return context.getResources().getDisplayMetrics().heightPixels;
	}
}
