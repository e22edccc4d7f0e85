package com.braneza.umanto.adapter;

import android.util.SparseArray;
import android.view.View;

/**
 * Recycle bin of RecyclingPagerAdapter: removed pages wait here, by view type, to be reused.
 */
class ViewRecycler {
	private SparseArray<View>[] scrapViews;

	void setViewTypeCount(int viewTypeCount) {
		scrapViews = new SparseArray[viewTypeCount];
		for (int i = 0; i < viewTypeCount; i++) {
			scrapViews[i] = new SparseArray<View>();
		}
	}

	void addScrapView(View scrap, int position, int viewType) {
		scrapViews[viewType].put(position, scrap);
	}

	/**
	 * The view last used at this position, else any of the type, else null.
	 */
	View getScrapView(int position, int viewType) {
		SparseArray<View> scraps = scrapViews[viewType];
		if (scraps.size() == 0) {
			return null;
		}
		int index = scraps.indexOfKey(position);
		if (index < 0) {
			index = scraps.size() - 1;
		}
		View view = scraps.valueAt(index);
		scraps.removeAt(index);
		return view;
	}

	/**
	 * Shown pages are not tracked here, so only the waiting ones are kept.
	 */
	void scrapActiveViews() {
	}
}
