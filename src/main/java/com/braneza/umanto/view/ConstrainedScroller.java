package com.braneza.umanto.view;

import android.widget.Scroller;

/**
 * Every scroll uses the stored duration; any duration the caller passes is ignored.
 */
public class ConstrainedScroller
    extends Scroller {

  private int duration;

  protected ConstrainedScroller() {
    super(null);
  }

  @Override
  public void startScroll(int startX, int startY, int dx, int dy) {
    super.startScroll(startX, startY, dx, dy, duration);
  }

  @Override
  public void startScroll(int startX, int startY, int dx, int dy, int duration) {
    super.startScroll(startX, startY, dx, dy, this.duration);
  }

}
