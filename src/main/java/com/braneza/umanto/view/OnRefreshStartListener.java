package com.braneza.umanto.view;

/**
 * Told when a pull is released far enough to start a refresh.
 */
public interface OnRefreshStartListener {
	void onRefreshStart();
}
