/*
 * Hands a gesture to its parent when the user drags down while already scrolled to the top, and
 * otherwise asks the parent not to intercept, so this view scrolls by itself. Each ACTION_DOWN
 * resets the per-gesture state: the start y, whether the view was at the top, and whether it still
 * claims the gesture.
 */
package com.braneza.umanto.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class GoodsDataileScrollView extends ScrollView {

    boolean atTop = true;
    float downY = 0.0f;
    boolean interceptEnabled = true;


    public GoodsDataileScrollView(Context context) {
        this(context, null);
    }

    public GoodsDataileScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodsDataileScrollView(Context context, AttributeSet attrs,
                                  int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private boolean isScrolledToTop() {
        return getScrollY() == 0;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getRawY();
            interceptEnabled = true;
            atTop = isScrolledToTop(); // have to get this at time of down to detect pull-release
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            if (!interceptEnabled) {
                // the parent already owns this gesture
                getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            } else if (atTop && ev.getRawY() - downY > 2) {
                // Pulled down while at the top: give the parent all the control.
                interceptEnabled = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        }
        // While interceptEnabled is true, every event asks the parent not to intercept, so this
        // view keeps the gesture.
        getParent().requestDisallowInterceptTouchEvent(interceptEnabled);

        return super.dispatchTouchEvent(ev);
    }

}
