/*
 * Gesture listener for DragLayout. Its onScroll returns true only for mostly vertical movement,
 * when |distanceY| exceeds |distanceX|, so ties count as horizontal.
 */
package com.braneza.umanto.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

class DragGestureListener
    extends GestureDetector.SimpleOnGestureListener {

  final DragLayout layout;

  DragGestureListener(DragLayout layout) {
    this.layout = layout;
  }

  @Override
  public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
    return Math.abs(distanceY) > Math.abs(distanceX);
  }

}
