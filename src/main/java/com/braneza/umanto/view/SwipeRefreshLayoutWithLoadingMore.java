package com.braneza.umanto.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;

public class SwipeRefreshLayoutWithLoadingMore extends
		android.support.v4.widget.SwipeRefreshLayout  {

	private Context context;

	OnLoadMoreListener loadMoreListener;
	boolean loadMoreEnabled = true;
	private AbsListView listView;

	public SwipeRefreshLayoutWithLoadingMore(Context context) {
		super(context);
		this.context = context;
	}
	
	public SwipeRefreshLayoutWithLoadingMore(Context context, AttributeSet attrs) {
		super(context, attrs);
	}


	/**
	 * Replaces any scroll listener already on the list. Reaching the end goes through
	 * LoadMoreForwarder to loadMoreListener.
	 */
	public void setAbsListView(AbsListView lv) {
		listView = lv;
		if (listView != null) {
			listView.setOnScrollListener(new LoadMoreScrollListener(
					new LoadMoreForwarder(this)));
		}
	}

	/**
	 * Enabled by default; when false, end-of-list events are dropped.
	 */
	public void setLoadMore(boolean load) {
		loadMoreEnabled = load;
	}

	public void setOnLoadMoreListener(OnLoadMoreListener listener) {
		loadMoreListener = listener;
	}

}
