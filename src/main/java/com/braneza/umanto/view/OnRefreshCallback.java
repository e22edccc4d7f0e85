package com.braneza.umanto.view;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh callback of SwipeRefreshLayoutWithLoadingMore.
 */
public interface OnRefreshCallback extends SwipeRefreshLayout.OnRefreshListener {
}
