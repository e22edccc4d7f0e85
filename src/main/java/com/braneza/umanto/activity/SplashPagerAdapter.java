/*
 * Supplies the splash ViewPager with four pages. Each page is a fresh SplashFragment whose "index"
 * argument is its position.
 */
package com.braneza.umanto.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.braneza.umanto.fragment.SplashFragment;

/**
 * The four guide pages, each a SplashFragment with its "index" 0 to 3.
 */
class SplashPagerAdapter extends FragmentPagerAdapter {

	SplashPagerAdapter(FragmentManager fragmentManager) {
		super(fragmentManager);
	}

	@Override
	public int getCount() {
		return 4;
	}

	@Override
	public Fragment getItem(int i) {
		// FragmentPagerAdapter keeps fragments it has already created, so this runs only for a
		// page not yet in the fragment manager.
		SplashFragment fragment = new SplashFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("index", i);
		fragment.setArguments(bundle);
		return fragment;
	}
}
