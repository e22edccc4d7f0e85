/*
 * Base fragment whose overridden ScrollTabHolder methods are all empty, so subclasses override
 * only the callbacks they need. It also holds a scrollTabHolder reference for subclasses to fill.
 */
package com.braneza.umanto.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.AbsListView;

public class ScrollTabHolderFragment extends Fragment implements ScrollTabHolder {

    protected ScrollTabHolder scrollTabHolder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDetach() {
        // Cleared on detach so the fragment holds no reference to its former parent; subclasses
        // look the parent up again when needed.
        scrollTabHolder = null;
        super.onDetach();
    }

    @Override
    public void adjustScroll(int scrollHeight, int headerTranslationY) {
    }

    @Override
    public void onHeaderRefresh() {
          }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int pagerPosition) {
     }

    @Override
    public void onRefreshCancelled() {

    }

    @Override
    public void onRefreshFinished() {

    }
}
