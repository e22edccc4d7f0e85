/*
 * A Scroller whose scroll animations always last the duration given at construction, whatever
 * duration a caller passes to startScroll.
 */
package com.braneza.umanto.view;

import android.content.Context;
import android.widget.Scroller;

public class ConstrainedScroller
    extends Scroller {

  private int duration;

  protected ConstrainedScroller(Context context, int duration) {
    super(context);
    this.duration = duration;
  }

  @Override
  public void startScroll(int startX, int startY, int dx, int dy) {
    super.startScroll(startX, startY, dx, dy, duration);
  }

  @Override
  public void startScroll(int startX, int startY, int dx, int dy, int duration) {
    // The duration parameter is ignored, and this.duration is passed instead.
    super.startScroll(startX, startY, dx, dy, this.duration);
  }

}
