/*
 * ViewDragHelper callback for DragLayout that lets any child be captured and holds topView to
 * moving up and bottomView to moving down. It slows every drag to a third and reports each
 * position and release back to the layout's border methods.
 */
package com.braneza.umanto.view;

import android.support.v4.widget.ViewDragHelper;
import android.view.View;

class DragCallback
    extends ViewDragHelper.Callback {

  final DragLayout layout;

  DragCallback(DragLayout layout) {
    this.layout = layout;
  }

  @Override
  public int clampViewPositionVertical(View child, int top, int dy) {
    // topView is clamped to top <= 0 and bottomView to top >= 0. Other children are not clamped.
    if (child == layout.topView) {
      top = top > 0 ? 0 : top;
    } else if (child == layout.bottomView) {
      top = top < 0 ? 0 : top;
    }

    // slow down
    top = child.getTop() + (top - child.getTop()) / 3;

    return top;
  }

  @Override
  public int getViewVerticalDragRange(View child) {
    // Any positive value lets ViewDragHelper count vertical movement past touch slop as a drag.
    return 1;
  }

  @Override
  public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
    // The direction code passed to border is 2 for bottomView and 1 for any other child.
    int direction = changedView == layout.bottomView ? 2 : 1;
    layout.border(direction, top);
  }

  @Override
  public void onViewReleased(View releasedChild, float xvel, float yvel) {
    layout.border(releasedChild, yvel);
  }

  @Override
  public boolean tryCaptureView(View child, int pointerId) {
    return true;
  }

}
