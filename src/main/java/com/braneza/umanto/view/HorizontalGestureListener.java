/*
 * Gesture listener for HorizontalListView. Down and fling events go straight to the list, and a
 * scroll adds its distance to the list's nextX and requests a layout. A long press or confirmed
 * tap finds the touched child by its screen bounds and reports it, with its adapter position and
 * item id, to the list's listeners.
 */
package com.braneza.umanto.view;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class HorizontalGestureListener
    extends GestureDetector.SimpleOnGestureListener {

  final HorizontalListView listView;

  HorizontalGestureListener(HorizontalListView listView) {
    this.listView = listView;
  }

  /**
   * Hit test in screen coordinates that compares the event's raw position with the view's
   * on-screen rectangle. Rect.contains includes the left and top edges but excludes the right and
   * bottom ones.
   */
  private boolean isViewHit(MotionEvent e, View view) {
    int[] viewCoords = new int[2];
    view.getLocationOnScreen(viewCoords);
    int x = (int) e.getRawX();
    int y = (int) e.getRawY();
    Rect rect = new Rect();
    rect.set(viewCoords[0], viewCoords[1], viewCoords[0] + view.getWidth(), viewCoords[1] + view.getHeight());
    return rect.contains(x, y);
  }

  @Override
  public boolean onDown(MotionEvent e) {
    return listView.onDown(e);
  }

  @Override
  public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    return listView.onFling(e1, e2, velocityX, velocityY);
  }

  @Override
  public void onLongPress(MotionEvent e) {
    int childCount = listView.getChildCount();
    for (int i = 0; i < childCount; i++) {
      View view = listView.getChildAt(i);
      // Only the first child that is hit is reported, and the loop stops there.
      if (isViewHit(e, view)) {
        if (listView.onItemLongClickListener != null) {
          // Child i maps to adapter position leftViewIndex + 1 + i. When leftViewIndex is -1,
          // child 0 is position 0 and child 2 is position 2.
          listView.onItemLongClickListener.onItemLongClick(listView, view, listView.leftViewIndex + 1 + i, listView.adapter.getItemId(i + (listView.leftViewIndex + 1)));
        }
        break;
      }
    }
  }

  @Override
  public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
    synchronized (listView) {
      // distanceX is the previous x minus the current x, so dragging the finger left is positive
      // and increases nextX. The cast drops the fraction.
      listView.nextX += (int) distanceX;
    }
    listView.requestLayout();
    return true;
  }

  @Override
  public boolean onSingleTapConfirmed(MotionEvent e) {
    int childCount = listView.getChildCount();
    for (int i = 0; i < childCount; i++) {
      View view = listView.getChildAt(i);
      if (isViewHit(e, view)) {
        if (listView.onItemClickListener != null) {
          // Uses the same position mapping as long press. A single tap notifies both the click
          // listener and then the selected listener.
          listView.onItemClickListener.onItemClick(listView, view, listView.leftViewIndex + 1 + i, listView.adapter.getItemId(listView.leftViewIndex + 1 + i));
        }
        if (listView.onItemSelectedListener != null) {
          listView.onItemSelectedListener.onItemSelected(listView, view, listView.leftViewIndex + 1 + i, listView.adapter.getItemId(listView.leftViewIndex + 1 + i));
        }
        break;
      }
    }
    // Returns true even when no child was hit.
    return true;
  }

}
