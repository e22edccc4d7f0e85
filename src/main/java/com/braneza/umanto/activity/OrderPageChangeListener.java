package com.braneza.umanto.activity;

import android.support.v4.view.ViewPager;

class OrderPageChangeListener implements ViewPager.OnPageChangeListener {
    final OrderActivity activity;

    OrderPageChangeListener(OrderActivity orderactivity) {
        activity = orderactivity;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float f, int j) {
        // The indicator follows the swipe offset continuously, while tab state changes only on
        // selection.
        activity.tabIndicator.setScrollPosition(i, f);
    }

    @Override
    public void onPageSelected(int i) {
        activity.updateTabColors(i);
    }
}
