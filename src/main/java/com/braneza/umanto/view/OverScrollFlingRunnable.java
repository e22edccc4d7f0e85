/*
 * Moves an OverScrollView's scroller forward one step and scrolls the view to its current y, with
 * x fixed at 0. It reposts itself until the scroller finishes.
 */
package com.braneza.umanto.view;

class OverScrollFlingRunnable
    implements Runnable {

  final OverScrollView view;

  OverScrollFlingRunnable(OverScrollView view) {
    this.view = view;
  }

  @Override
  public void run() {
    view.scroller.computeScrollOffset();

    int x = 0;
    int y = view.scroller.getCurrY();

    view.scrollTo(x, y);

    if (!view.scroller.isFinished()) {
      view.post(this);
    }
  }
}
