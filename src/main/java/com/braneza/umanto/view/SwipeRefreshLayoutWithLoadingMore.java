/*
 * SwipeRefreshLayout that adds load-more for an attached list and reports, whenever a touch ends,
 * whether a refresh is running. setAbsListView installs a LoadMoreScrollListener whose requests
 * pass through LoadMoreForwarder to the OnLoadMoreListener while loadMoreEnabled is true. Other
 * scroll listeners are chained through setOnScrollListener, which needs setAbsListView to have
 * been called with a list first.
 */
package com.braneza.umanto.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;

public class SwipeRefreshLayoutWithLoadingMore extends
		android.support.v4.widget.SwipeRefreshLayout  {

	private Context context;

	/**
	 * Package-private so LoadMoreForwarder can read it. The forwarder calls it without a null
	 * check, so it must be set while load-more is enabled.
	 */
	OnLoadMoreListener loadMoreListener;
	boolean loadMoreEnabled = true;
	private AbsListView listView;
	private LoadMoreScrollListener scrollListener;
	private OnRefreshStartListener refreshStartListener;
	private OnRefreshCancelListener refreshCancelListener;

	public SwipeRefreshLayoutWithLoadingMore(Context context) {
		super(context);
		this.context = context;
	}
	
	public SwipeRefreshLayoutWithLoadingMore(Context context, AttributeSet attrs) {
		super(context, attrs);
	}


	public void setAbsListView(AbsListView listView) {
		this.listView = listView;
		// A null list is stored, but scrollListener is left unchanged.
		if (listView != null) {
			scrollListener = new LoadMoreScrollListener(
					new LoadMoreForwarder(this));
			// Replaces any scroll listener the list already had, so other listeners must be
			// attached through setOnScrollListener afterwards.
			listView.setOnScrollListener(scrollListener);
		}
	}

	public void setLoadMore(boolean load) {
		loadMoreEnabled = load;
	}

	public void setOnLoadMoreListener(OnLoadMoreListener listener) {
		loadMoreListener = listener;
	}


	/**
	 * Scroll events of the list set by setAbsListView are passed on to this listener too.
	 */
	public void setOnScrollListener(AbsListView.OnScrollListener listener) {
		// scrollListener exists only after setAbsListView has been called with a non-null list.
		scrollListener.next = listener;
	}

	public void setOnRefushStartListener(OnRefreshStartListener listener) {
		refreshStartListener = listener;
	}

	public void setOnRefushCancelListener(OnRefreshCancelListener listener) {
		refreshCancelListener = listener;
	}

	/**
	 * Ends a load-more. The layout shows no load-more indicator, so there is nothing to hide.
	 */
	public void finishLoadMore() {
	}

	public void stopLoadingMore() {
		finishLoadMore();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// The superclass handles the gesture first, so isRefreshing already reflects whether this
		// release started a refresh.
		boolean handled = super.onTouchEvent(ev);
		int action = ev.getActionMasked();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			// On lift or cancel, the start listener fires if a refresh is running, and otherwise
			// the cancel listener fires, even for touches that never pulled.
			if (isRefreshing()) {
				if (refreshStartListener != null) refreshStartListener.onRefreshStart();
			} else if (refreshCancelListener != null) {
				refreshCancelListener.onRefreshCancel();
			}
		}
		return handled;
	}
}
