package com.braneza.umanto.view;

import android.content.Context;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Two pages stacked vertically: topView fills the layout and bottomView waits below it. Dragging
 * topView up far enough slides bottomView in and tells the next-page listener; dragging
 * bottomView down brings topView back.
 */
public class DragLayout extends ViewGroup {
	View topView;
	View bottomView;
	private ViewDragHelper dragHelper;
	private GestureDetectorCompat gestureDetector;
	private OnCompleteListener nextPageListener;
	private int viewHeight;
	private float downY;

	public DragLayout(Context context) {
		this(context, null);
	}

	public DragLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		dragHelper = ViewDragHelper.create(this, 10f, new DragCallback(this));
		gestureDetector = new GestureDetectorCompat(context, new DragGestureListener(this));
	}

	public void setNextPageListener(OnCompleteListener listener) {
		nextPageListener = listener;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		topView = getChildAt(0);
		bottomView = getChildAt(1);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		viewHeight = b - t;
		int top = topView.getTop();
		topView.layout(0, top, r - l, top + viewHeight);
		bottomView.layout(0, top + viewHeight, r - l, top + 2 * viewHeight);
	}

	/**
	 * Keeps the other page attached to the edge of the one that moved. Direction 1 means topView
	 * moved to the given top, 2 means bottomView did.
	 */
	void border(int direction, int top) {
		if (direction == 1) {
			bottomView.offsetTopAndBottom(top + viewHeight - bottomView.getTop());
		} else {
			topView.offsetTopAndBottom(top - viewHeight - topView.getTop());
		}
		invalidate();
	}

	/**
	 * Settles a released page: a fast fling or a drag past an eighth of the height turns the page,
	 * anything less springs back.
	 */
	void border(View released, float yvel) {
		int finalTop = 0;
		if (released == topView) {
			if (yvel < -6000 || released.getTop() < -viewHeight / 8) {
				finalTop = -viewHeight;
				if (nextPageListener != null) {
					nextPageListener.onComplete();
				}
			}
		} else if (yvel > 6000 || released.getTop() > viewHeight / 8) {
			finalTop = viewHeight;
		}
		if (dragHelper.smoothSlideViewTo(released, 0, finalTop)) {
			ViewCompat.postInvalidateOnAnimation(this);
		}
	}

	@Override
	public void computeScroll() {
		if (dragHelper.continueSettling(true)) {
			ViewCompat.postInvalidateOnAnimation(this);
		}
	}

	/**
	 * Takes the gesture only when it is vertical and the shown page cannot scroll further that
	 * way, so the pages keep their own scrolling.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
		}
		boolean vertical = gestureDetector.onTouchEvent(ev);
		boolean intercept = dragHelper.shouldInterceptTouchEvent(ev);
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			dragHelper.processTouchEvent(ev);
		}
		View page = topView.getTop() == 0 ? topView : bottomView;
		int direction = ev.getY() > downY ? -1 : 1;
		return intercept && vertical && !canScroll(page, direction);
	}

	private boolean canScroll(View view, int direction) {
		if (ViewCompat.canScrollVertically(view, direction)) {
			return true;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				if (canScroll(group.getChildAt(i), direction)) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		dragHelper.processTouchEvent(e);
		return true;
	}
}
