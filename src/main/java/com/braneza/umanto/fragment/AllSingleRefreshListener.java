/*
 * Handles swipe-to-refresh on this list by asking singleModel to fetch its data again.
 */
package com.braneza.umanto.fragment;

import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;

class AllSingleRefreshListener implements OnRefreshListener {
	AllSingleFragment fragment;
	AllSingleRefreshListener(AllSingleFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onRefresh() {
		fragment.singleModel.fetchData();
	}
}
