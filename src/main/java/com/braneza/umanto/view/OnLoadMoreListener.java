/*
 * Receives a load-more request along with a message text.
 */
package com.braneza.umanto.view;

public interface OnLoadMoreListener {
	void onLoadMore(String msg);
}
