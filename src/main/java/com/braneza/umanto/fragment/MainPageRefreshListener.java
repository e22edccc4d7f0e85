/*
 * Connects the main page's swipe-to-refresh gesture to its articleManager.
 */
package com.braneza.umanto.fragment;

import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;

class MainPageRefreshListener implements OnRefreshListener {
	MainPageFragment fragment;
	MainPageRefreshListener(MainPageFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onRefresh() {
		// Pull-to-refresh reloads the first page of articles.
		fragment.articleManager.loadFirstPage();
	}

}
