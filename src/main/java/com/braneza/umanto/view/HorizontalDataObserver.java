/*
 * Adapter observer for HorizontalListView. A change sets the list's dataChanged flag and requests
 * a redraw and relayout, and an invalidation first resets the list.
 */
package com.braneza.umanto.view;

import android.database.DataSetObserver;

class HorizontalDataObserver
    extends DataSetObserver {

  final HorizontalListView listView;

  HorizontalDataObserver(HorizontalListView listView) {
    this.listView = listView;
  }

  @Override
  public void onChanged() {
    // Takes the list's monitor, the same lock HorizontalGestureListener holds when it updates
    // nextX.
    synchronized (listView) {
      listView.dataChanged = true;
    }
    listView.invalidate();
    listView.requestLayout();
  }

  @Override
  public void onInvalidated() {
    listView.reset();
    listView.invalidate();
    listView.requestLayout();
  }

}
