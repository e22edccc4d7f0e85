/*
 * Pager adapter over a list of prebuilt page views. It uses the View-container callbacks, which
 * cast the container to ViewPager to add and remove pages.
 */
package com.braneza.umanto.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

/**
 * 表情栏的适配器
 */
public class ExpressionPagerAdapter extends PagerAdapter {

	private List pages;
	
	public ExpressionPagerAdapter(List pages) {
		this.pages = pages;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) this.pages.get(position));
	}

	@Override
	public int getCount() {
		return this.pages.size();
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView((View) this.pages.get(position));
		// The View itself is the page key, matched by reference in isViewFromObject.
		return this.pages.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
