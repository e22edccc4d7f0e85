/*
 * Handles swipe-to-refresh on the category screen by refetching categories through categoryModel.
 */
package com.braneza.umanto.fragment;

import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;

class CategoryRefreshListener implements OnRefreshListener {
	CategoryFragment fragment;
	CategoryRefreshListener(CategoryFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onRefresh() {
		fragment.categoryModel.fetchCategories();
	}
}
