/*
 * Feeds a FragmentPagerAdapter from two parallel collections: titles sets the page count and tab
 * labels, fragments supplies the page at each index. getItem casts each element to Fragment, so
 * fragments needs at least titles.length Fragment entries in matching order.
 */
package com.braneza.umanto.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class TabFragmentAdapter extends FragmentPagerAdapter{
    private String[] titles;
    private List fragments;

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int i) {
        return (Fragment) fragments.get(i);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    public TabFragmentAdapter(FragmentManager fm, String[] titles, List fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }
}
