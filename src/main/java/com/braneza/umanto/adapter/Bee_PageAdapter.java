/*
 * Pager adapter over a fixed list of prebuilt views. Each page key is the View itself, which is
 * why isViewFromObject compares by reference.
 */
package com.braneza.umanto.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class Bee_PageAdapter extends PagerAdapter {

    /**
     * Elements are cast to View when paged, so any other element type fails with
     * ClassCastException.
     */
    public List pages;

    public Bee_PageAdapter(List pages){
        this.pages = pages;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) pages.get(position));
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Index 0 inserts the page before the container's existing children; the same object is
        // returned as its page key.
        container.addView((View) pages.get(position), 0);
        return pages.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
