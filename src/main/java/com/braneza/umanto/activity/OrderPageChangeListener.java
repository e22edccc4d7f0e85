/*
 * Mirrors the order pager onto its tab bar. Scrolling moves the indicator by page index and
 * fraction, and a settled page updates the tab colors through the activity.
 */
package com.braneza.umanto.activity;

import android.support.v4.view.ViewPager;

class OrderPageChangeListener implements ViewPager.OnPageChangeListener {
    final OrderActivity activity;

    OrderPageChangeListener(OrderActivity orderactivity) {
        activity = orderactivity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The offset runs from 0 to 1 between this page and the next.
        activity.tabIndicator.setScrollPosition(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        activity.updateTabColors(position);
    }
}
