/*
 * Runnable that requests a new layout of the given HorizontalListView when it runs, so the request
 * can be posted for later.
 */
package com.braneza.umanto.view;

class HorizontalLayoutRunnable
    implements Runnable {

  final HorizontalListView listView;

  HorizontalLayoutRunnable(HorizontalListView listView) {
    this.listView = listView;
  }

  @Override
  public void run() {
    listView.requestLayout();
  }
}
