package com.braneza.umanto.fragment;

import android.widget.AbsListView;

/**
 * A parent that lines up a shared header with the lists of its tab fragments.
 */
public interface ScrollTabHolder {
	void adjustScroll(int scrollHeight, int headerTranslationY);

	void onHeaderRefresh();

	void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int pagerPosition);

	void onRefreshCancelled();

	void onRefreshFinished();
}
