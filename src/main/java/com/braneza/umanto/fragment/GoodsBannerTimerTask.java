/*
 * Runs on a Timer thread and posts its fixed index to the fragment's bannerHandler, which receives
 * it on the handler's own thread.
 */
package com.braneza.umanto.fragment;

import android.os.Message;

import java.util.TimerTask;

class GoodsBannerTimerTask extends TimerTask{
	GoodsDetaileHeadFragment fragment;
	int index;
	GoodsBannerTimerTask(GoodsDetaileHeadFragment fragment, int index){
		this.fragment = fragment;
		this.index = index;
	}
	public void run() {
		// While autoPlay is off, each tick does nothing.
		if(fragment.autoPlay) {
			Message message = fragment.bannerHandler.obtainMessage();
			message.what = index;
			fragment.bannerHandler.sendMessage(message);
		}
	}
}
