package com.braneza.umanto.view;

/**
 * Load-more callback without the message argument of OnLoadMoreListener.
 */
public interface OnLoadMoreCallback extends OnLoadMoreListener {
	void onLoadMore();

	default void onLoadMore(String msg) {
		onLoadMore();
	}
}
