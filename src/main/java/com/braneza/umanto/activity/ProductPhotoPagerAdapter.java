/*
 * Feeds the photo pager from the activity's photoViews list, one view per page. Each page opens
 * the full photo screen at its index when clicked.
 */
package com.braneza.umanto.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class ProductPhotoPagerAdapter extends PagerAdapter {

    final B2_OtherProductDetailActivity activity;

    ProductPhotoPagerAdapter(B2_OtherProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) activity.photoViews.get(position));
    }

    @Override
    public int getCount() {
        return activity.photoViews.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // The page view itself is added and returned as the page key, so isViewFromObject can
        // compare by identity and destroyItem removes that same view.
        container.addView((View) activity.photoViews.get(position), 0);
        ((View) activity.photoViews.get(position)).setOnClickListener(new PhotoClickListener(this, position));
        return activity.photoViews.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
