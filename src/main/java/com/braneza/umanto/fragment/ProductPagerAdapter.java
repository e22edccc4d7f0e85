/*
 * Feeds the product fragment's child fragments to its pager. The page count and each page come
 * straight from the fragment's fragments list, so the list order is the page order.
 */
package com.braneza.umanto.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class ProductPagerAdapter extends FragmentPagerAdapter {
    final ProductFragment fragment;

    public ProductPagerAdapter(ProductFragment fragment, FragmentManager fm) {
        super(fm);
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.fragments.size();
    }

    @Override
    public Fragment getItem(int pos) {
        // Each entry must be a Fragment, because the raw list is cast on read.
        return (Fragment) fragment.fragments.get(pos);
    }
}
