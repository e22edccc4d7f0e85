/*
 * Scrolls an OverScrollView to x 0 and to a y equal to its content view's top padding.
 */
package com.braneza.umanto.view;

class OverScrollResetRunnable
    implements Runnable {

  final OverScrollView view;

  OverScrollResetRunnable(OverScrollView view) {
    this.view = view;
  }

  @Override
  public void run() {
    view.scrollTo(0, view.contentView.getPaddingTop());
  }
}
