/*
 * Keeps the product screen's tab strip in step with its pager. While paging, the indicator follows
 * the scroll position and offset. When a page is selected, that page's tab turns red and the other
 * two turn purple.
 */
package com.braneza.umanto.fragment;

import android.support.v4.view.ViewPager;

import com.braneza.umanto.R;

class ProductPageChangeListener implements ViewPager.OnPageChangeListener {
    final ProductFragment fragment;

    ProductPageChangeListener(ProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // positionOffset runs from 0 to 1 between a page and the next one. For example, halfway
        // from page 0 to page 1 gives position 0 with offset 0.5.
        fragment.tabIndicator.setScrollPosition(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        // Only pages 0 to 2 have tabs; any other position leaves the colours unchanged.
        if (position == 0) {
            fragment.tabOneView.setTextColor(fragment.getResources().getColor(R.color.purple));
            fragment.tabTwoView.setTextColor(fragment.getResources().getColor(R.color.purple));
            fragment.tabZeroView.setTextColor(fragment.getResources().getColor(R.color.red));
        } else if (position == 1) {
            fragment.tabTwoView.setTextColor(fragment.getResources().getColor(R.color.purple));
            fragment.tabOneView.setTextColor(fragment.getResources().getColor(R.color.red));
            fragment.tabZeroView.setTextColor(fragment.getResources().getColor(R.color.purple));
        } else if (position == 2) {
            fragment.tabZeroView.setTextColor(fragment.getResources().getColor(R.color.purple));
            fragment.tabOneView.setTextColor(fragment.getResources().getColor(R.color.purple));
            fragment.tabTwoView.setTextColor(fragment.getResources().getColor(R.color.red));
        }
    }
}
