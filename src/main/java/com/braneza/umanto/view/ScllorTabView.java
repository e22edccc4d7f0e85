/*
 * Draws a tab indicator bar one tab wide in the theme color, placed (currentTab + offset) tab
 * widths from the left. setTabNum must be called before the first draw, because the tab width is
 * computed once as the view width divided by the tab count.
 */
package com.braneza.umanto.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.braneza.umanto.R;

public class ScllorTabView extends View {

  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

  private int currentTab;
  private float offset;

  private int tabCount;

  private float viewWidth;
  private float tabWidth;


  public ScllorTabView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setScrollPosition(int position, float percentage) {
    // A percentage of 0 is ignored, so a settled whole tab has to be set through setCurrentNum.
    if (percentage != 0.0f) {
      currentTab = position;
      offset = percentage;
      invalidate();
    }
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    // tabWidth is cached after the first nonzero result, so later changes to the width or tab
    // count do not update it. With width 600 and 3 tabs, position 1.5 spans 300 to 500.
    if (tabWidth == 0) {
      viewWidth = getWidth();
      tabWidth = viewWidth / tabCount;
    }

    final float position = currentTab + offset;
    final float left = tabWidth * position;
    final float right = left + tabWidth;

    // The bar's vertical extent stays inside the top and bottom padding.
    final float top = getPaddingTop();
    final float bottom = getHeight() - getPaddingBottom();
    paint.setColor(getResources().getColor(R.color.theme_color));
    canvas.drawRect(left, top, right, bottom, paint);
  }
  
  public void setCurrentNum(int index){
	  currentTab = index;
	  offset = 0.0f;
	  invalidate();
  }
     
  public void setTabNum(int num){
	  tabCount = num;
  }


}
