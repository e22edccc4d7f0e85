/*
 * Callback that starts a load, given a text describing the request.
 */
package com.braneza.umanto.view;

public interface LoadingListener {
	void onStartLoading(String request);
}
