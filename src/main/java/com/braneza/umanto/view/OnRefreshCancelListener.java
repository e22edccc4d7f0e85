package com.braneza.umanto.view;

/**
 * Told when a pull is released before it starts a refresh.
 */
public interface OnRefreshCancelListener {
	void onRefreshCancel();
}
