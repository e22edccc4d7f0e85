/*
 * Turns each message's what value into a page index for the main page's viewPager.
 */
package com.braneza.umanto.fragment;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

class MainPageHandler extends Handler {
	MainPageFragment fragment;
	MainPageHandler(MainPageFragment fragment){
		this.fragment = fragment;
	}
	@SuppressLint("HandlerLeak")
	@Override
	public void handleMessage(Message msg) {
		// msg.what must be a valid page index for the pager.
		fragment.viewPager.setCurrentItem(msg.what);
		super.handleMessage(msg);
	}
}
