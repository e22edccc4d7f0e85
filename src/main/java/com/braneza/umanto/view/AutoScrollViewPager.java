package com.braneza.umanto.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager that turns to the next page every interval once startAutoScroll has been called.
 * With cycle on, the last page is followed by the first.
 */
public class AutoScrollViewPager extends ViewPager implements Handler.Callback {
	private long interval = 1500;
	private boolean cycle = true;
	private boolean borderAnimation = true;
	private int slideBorderMode = 0;
	private Handler handler = new Handler(this);

	public AutoScrollViewPager(Context context) {
		super(context);
	}

	public AutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setInterval(long interval) {
		this.interval = interval;
	}

	/**
	 * 0: nothing happens at the last page unless cycle is on.
	 */
	public void setSlideBorderMode(int slideBorderMode) {
		this.slideBorderMode = slideBorderMode;
	}

	public void setCycle(boolean cycle) {
		this.cycle = cycle;
	}

	public void setBorderAnimation(boolean borderAnimation) {
		this.borderAnimation = borderAnimation;
	}

	public void startAutoScroll() {
		handler.removeMessages(0);
		handler.sendEmptyMessageDelayed(0, interval);
	}

	@Override
	public boolean handleMessage(Message msg) {
		PagerAdapter adapter = getAdapter();
		if (adapter != null && adapter.getCount() > 1) {
			int next = getCurrentItem() + 1;
			if (next < adapter.getCount()) {
				setCurrentItem(next, true);
			} else if (cycle) {
				setCurrentItem(0, borderAnimation);
			}
		}
		handler.sendEmptyMessageDelayed(0, interval);
		return true;
	}

	@Override
	protected void onDetachedFromWindow() {
		handler.removeMessages(0);
		super.onDetachedFromWindow();
	}
}
