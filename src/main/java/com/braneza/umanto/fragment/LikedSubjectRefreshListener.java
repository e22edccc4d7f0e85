/*
 * Refreshes the liked subjects list: a flag of "1" reloads liked subjects, and any other flag
 * fetches by type "1".
 */
package com.braneza.umanto.fragment;

import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;

class LikedSubjectRefreshListener implements OnRefreshListener {
	LikedSubjectFragment fragment;
	LikedSubjectRefreshListener(LikedSubjectFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onRefresh() {
		if (fragment.flag.equals("1")) {
			fragment.collectModel.loadLikedSubjects();
		}
		else {
			// Type "1" here pairs with type "0" in the liked goods refresh.
			fragment.collectModel.fetchByType("1");
		}
	}
}
