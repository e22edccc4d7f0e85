/*
 * Passes each loading request from LoadMoreScrollListener to the layout's OnLoadMoreListener, but
 * only while the layout's loadMoreEnabled flag is true.
 */
package com.braneza.umanto.view;

class LoadMoreForwarder implements LoadingListener {

	final SwipeRefreshLayoutWithLoadingMore layout;

	LoadMoreForwarder(SwipeRefreshLayoutWithLoadingMore layout) {
		this.layout = layout;
	}

	@Override
	public void onStartLoading(String request) {
		if (layout.loadMoreEnabled) {
			layout.loadMoreListener.onLoadMore( request);
		};
		
	}

}
