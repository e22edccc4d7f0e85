/*
 * Feeds a support-library ViewPager from the activity's fragments list, so the page count and each
 * page come straight from that shared list.
 */
package com.braneza.umanto.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class AfterSalesPagerAdapter extends FragmentPagerAdapter {
    final AfterSalesActivity activity;

    public AfterSalesPagerAdapter(AfterSalesActivity aftersalesactivity, FragmentManager fragmentmanager) {
        super(fragmentmanager);
        activity = aftersalesactivity;
    }

    @Override
    public int getCount() {
        return activity.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The cast assumes every list entry is a Fragment, and position must be below the list
        // size.
        return (Fragment)activity.fragments.get(position);
    }
}
