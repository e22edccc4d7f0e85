package com.external.maxwin.view;

/**
 * Told by an XListView when the user pulls to refresh or asks for more; id is the one given to
 * setXListViewListener.
 */
public interface XListViewListener {
    void onRefresh(int id);

    void onLoadMore(int id);
}
