/*
 * Refreshes the liked goods list: a flag of "1" reloads collects, and any other flag fetches by
 * type "0".
 */
package com.braneza.umanto.fragment;

import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;

class LikedGoodsRefreshListener implements OnRefreshListener {
	LikedGoodsFragment fragment;
	LikedGoodsRefreshListener(LikedGoodsFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onRefresh() {
		// equals on flag throws if flag is null.
		if (fragment.flag.equals("1")) {
			fragment.collectModel.loadCollects();
		}
		else {
			fragment.collectModel.fetchByType("0");
		}
	}
}
