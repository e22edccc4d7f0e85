/*
 * Pages through the fragment's prebuilt photoViews list. Each view is added to the container when
 * its page is shown, gets a click listener for its position, and is removed when the page is
 * destroyed. The view object itself is the page key.
 */
package com.braneza.umanto.fragment;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class GoodsPhotoPagerAdapter extends PagerAdapter {
	GoodsDetaileHeadFragment fragment;
	GoodsPhotoPagerAdapter(GoodsDetaileHeadFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(fragment.photoViews.get(position));
	}

	public int getCount() {
		return fragment.photoViews.size();
	}
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// A view can have only one parent, so destroyItem must remove it before it is added again.
		// Index 0 puts it first among the container's children.
		container.addView(fragment.photoViews.get(position),0);
		fragment.photoViews.get(position).setOnClickListener(new GoodsPhotoClickListener(this,position));//轮播图片单击操作
		return fragment.photoViews.get(position);
	}
	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Identity comparison works because instantiateItem returns the view itself.
		return (view == object);
	}

}
