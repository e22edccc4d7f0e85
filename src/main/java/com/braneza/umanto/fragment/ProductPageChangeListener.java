package com.braneza.umanto.fragment;

import android.support.v4.view.ViewPager;

import com.braneza.umanto.R;

/**
 * Keeps the three tab labels in step with the pager. The indicator follows the scroll, and the
 * selected tab turns red while the other two turn purple.
 */
class ProductPageChangeListener implements ViewPager.OnPageChangeListener {
    final ProductFragment fragment;

    ProductPageChangeListener(ProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        fragment.tabIndicator.setScrollPosition(arg0, arg1);
    }

    @Override
    public void onPageSelected(int arg0) {
        // Each branch sets all three labels, so no earlier colour lingers. Pages past 2 leave the
        // colours unchanged.
        if (arg0 == 0) {
            fragment.tabOneView.setTextColor(fragment.getResources().getColor(R.color.purple));
            fragment.tabTwoView.setTextColor(fragment.getResources().getColor(R.color.purple));
            fragment.tabZeroView.setTextColor(fragment.getResources().getColor(R.color.red));
        } else if (arg0 == 1) {
            fragment.tabTwoView.setTextColor(fragment.getResources().getColor(R.color.purple));
            fragment.tabOneView.setTextColor(fragment.getResources().getColor(R.color.red));
            fragment.tabZeroView.setTextColor(fragment.getResources().getColor(R.color.purple));
        } else if (arg0 == 2) {
            fragment.tabZeroView.setTextColor(fragment.getResources().getColor(R.color.purple));
            fragment.tabOneView.setTextColor(fragment.getResources().getColor(R.color.purple));
            fragment.tabTwoView.setTextColor(fragment.getResources().getColor(R.color.red));
        }
    }
}
