/*
 * Pager adapter over a list of prebuilt page views using the View-container callbacks. It keeps no
 * saved state and does no work around page updates.
 */
package com.braneza.umanto.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter{
		private List pages;
		private Context context;
		
		public ViewPagerAdapter(List pages, Context context)
		{
			this.pages = pages;
			this.context = context;
		}
		
		@Override
		public void destroyItem(View container, int position, Object object)
		{
			((ViewPager)container).removeView((View)this.pages.get(position));
		}
		
		/**
		 * finishUpdate and startUpdate are empty, so nothing is batched or committed around page
		 * adds and removals.
		 */
		@Override
		public void finishUpdate(View container)
		{
		}
		
		@Override
		public int getCount()
		{
			return this.pages.size();
		}
		
		@Override
		public Object instantiateItem(View container, int position)
		{
			((ViewPager)container).addView((View)this.pages.get(position));
			// Each element must be a View; it is both added to the pager and returned as its page
			// key.
			return this.pages.get(position);
		}
		
		@Override
		public boolean isViewFromObject(View view, Object object)
		{
			return view == object;
		}
		
		@Override
		public void restoreState(Parcelable state, ClassLoader loader)
		{
		}
		
		/**
		 * Returning null saves no adapter state, and restoreState ignores what it receives, so
		 * pages come back only from the list.
		 */
		@Override
		public Parcelable saveState()
		{
			return null;
		}
		
		@Override
		public void startUpdate(View container)
		{
		}

}
