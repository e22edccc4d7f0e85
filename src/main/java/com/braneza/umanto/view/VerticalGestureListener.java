/*
 * Gesture listener for MyScrollView. Its onScroll returns true only for mostly vertical movement,
 * when |distanceY| exceeds |distanceX|, and other gestures keep the default handling.
 */
package com.braneza.umanto.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

class VerticalGestureListener
    extends GestureDetector.SimpleOnGestureListener {

  final MyScrollView scrollView;

  VerticalGestureListener(MyScrollView scrollView) {
    this.scrollView = scrollView;
  }

  @Override
  public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
    return Math.abs(distanceY) > Math.abs(distanceX);
  }

}
