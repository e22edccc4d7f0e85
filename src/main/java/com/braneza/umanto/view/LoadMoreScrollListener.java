/*
 * Scroll listener that asks its LoadingListener to load more when the list comes to rest with its
 * last item on screen. Before that check, it passes every scroll state change to an optional
 * chained listener.
 */
package com.braneza.umanto.view;

import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

public class LoadMoreScrollListener implements OnScrollListener {
	private int lastPosition = 0;
	private int lastY = 0;

	private LoadingListener callback;
	/** Also told of every scroll event, when set. */
	OnScrollListener next;

	public LoadMoreScrollListener(LoadingListener callback) {
		this.callback = callback;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The chained listener is told first, so it still hears a state change when the check
		// below returns early.
		if (next != null) next.onScrollStateChanged(view, scrollState);
		if (scrollState == SCROLL_STATE_IDLE) {
			// Requires at least one child and the adapter's last position on screen. The
			// child-count test runs first, which matters for an empty list, where getCount() - 1
			// is -1.
			if (view.getChildCount() > 0 && view.getLastVisiblePosition() == view.getCount() - 1){
				View v = view.getChildAt(view.getChildCount() - 1 );
				int[] location = new int[2];
				v.getLocationOnScreen(location);
				int x = location[0];//该view的X轴坐标
				int y = location[1];
				Log.e("x" + x , "y" + y);
				// Nothing here assigns lastPosition or lastY other than 0, so a load starts unless
				// the last visible position is 0 or the last child's screen y is 0.
				if (view.getLastVisiblePosition() != lastPosition && lastY != y) {
					callback.onStartLoading(">>>>>start loading more" );
					return;
				}
			}
			// Reached when the list is idle and no load was started.
			lastPosition = 0;
			lastY = 0;
		}
	}
}
