/*
 * Backs a pager with a fragment list passed in at construction and held by this adapter, rather
 * than read from the activity. A null list counts as zero pages.
 */
package com.braneza.umanto.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

class MyLikedPagerAdapter extends FragmentPagerAdapter {
    final MyLikedActivity activity;
    /**
     * Only the reference is stored, so changes made to the caller's list are seen here.
     */
    private List fragments;

    public MyLikedPagerAdapter(MyLikedActivity mylikedactivity, FragmentManager fragmentmanager, List list) {
        super(fragmentmanager);
        activity = mylikedactivity;
        fragments = list;
    }

    @Override
    public int getCount() {
        int count;
        // Checking for null lets an adapter built without a list report no pages instead of
        // throwing.
        if (fragments == null)
            count = 0;
        else
            count = fragments.size();
        return count;
    }

    @Override
    public Fragment getItem(int position) {
        Object fragment;
        // A null or empty list gives null, not an exception. A non-empty list needs position within
        // its bounds.
        if (fragments == null || fragments.size() == 0)
            fragment = null;
        else
            fragment = (Fragment)fragments.get(position);
        return ((Fragment) (fragment));
    }
}
