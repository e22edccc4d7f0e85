/*
 * Supplies a ViewPager on BonusActivity with the fragments from a list the caller provides. There
 * is one page per list element, in list order.
 */
package com.braneza.umanto.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

class BonusPagerAdapter extends FragmentPagerAdapter {
    final BonusActivity activity;
    /**
     * The list is held by reference, and each element must be a Fragment because getItem casts it.
     */
    private List fragments;

    public BonusPagerAdapter(BonusActivity bonusactivity, FragmentManager fragmentmanager, List list) {
        super(fragmentmanager);
        activity = bonusactivity;
        fragments = list;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment)fragments.get(position);
    }
}
