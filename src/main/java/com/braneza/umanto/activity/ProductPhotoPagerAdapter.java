package com.braneza.umanto.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pages over the activity's prebuilt photoViews. It creates no views, so each page's key object is
 * its view.
 */
class ProductPhotoPagerAdapter extends PagerAdapter {

    final B2_OtherProductDetailActivity activity;

    ProductPhotoPagerAdapter(B2_OtherProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void destroyItem(ViewGroup arg0, int arg1, Object arg2) {
        ((ViewPager) arg0).removeView((View) activity.photoViews.get(arg1));
    }

    @Override
    public int getCount() {
        return activity.photoViews.size();
    }

    @Override
    public Object instantiateItem(ViewGroup arg0, final int position) {
        ((ViewPager) arg0).addView((View) activity.photoViews.get(position), 0);
        ((View) activity.photoViews.get(position)).setOnClickListener(new PhotoClickListener(this, position));
        return activity.photoViews.get(position);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Matches because instantiateItem returns the view itself as the page object.
        return arg0 == arg1;
    }

}
