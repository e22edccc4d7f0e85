/*
 * Draws visibleItems rows of adapter text around currentItem, shifted by the unfinished drag, and
 * turns vertical drags into item steps. setCurrentItem, drawing and touch all use normalize, which
 * wraps indexes when cyclic and clamps them otherwise. Row height is derived from the text size.
 */
package com.braneza.umanto.view.pickerview.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical wheel of text items: the current item sits in the middle, and dragging moves it by
 * one item per row height.
 */
public class WheelView extends View {
	/** Text size in pixels; 0 keeps the default. */
	public int textSize;
	private WheelViewAdapter adapter;
	private boolean cyclic;
	private int visibleItems = 5;
	private int currentItem;
	private float lastY;
	private float dragged;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public WheelView(Context context) {
		super(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
	}

	public void setVisibleItems(int count) {
		this.visibleItems = count;
		requestLayout();
	}

	public void setAdapter(WheelViewAdapter adapter) {
		this.adapter = adapter;
		currentItem = 0;
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		if (adapter != null && adapter.getCount() > 0) {
			currentItem = normalize(index);
			invalidate();
		}
	}

	private int normalize(int index) {
		int count = adapter.getCount();
		if (cyclic) {
			// The double modulo keeps negative indexes in range: with 5 items, -1 gives ((-1 % 5)
			// + 5) % 5 = 4.
			return ((index % count) + count) % count;
		}
		return Math.max(0, Math.min(count - 1, index));
	}

	private float drawnTextSize() {
		return textSize > 0 ? textSize : 16 * getResources().getDisplayMetrics().density;
	}

	private int rowHeight() {
		// A row is twice the text size: the default at density 2 is 32 px text, so rows are 64 px.
		return (int) (drawnTextSize() * 2);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = resolveSize(rowHeight() * visibleItems, heightMeasureSpec);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (adapter == null || adapter.getCount() == 0) {
			return;
		}
		paint.setTextSize(drawnTextSize());
		paint.setTextAlign(Paint.Align.CENTER);
		int row = rowHeight();
		int middle = getHeight() / 2;
		// An even count draws one extra row: with 4, half is 2, so rows -2..2 are drawn (five
		// rows).
		int half = visibleItems / 2;
		for (int i = -half; i <= half; i++) {
			int index = currentItem + i;
			if (!cyclic && (index < 0 || index >= adapter.getCount())) {
				continue;
			}
			paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
			// Adding a third of the text size lowers the baseline so the text sits near the middle
			// of its row.
			float y = middle + i * row + dragged + drawnTextSize() / 3;
			canvas.drawText(adapter.getItem(normalize(index)), getWidth() / 2f, y, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (adapter == null || adapter.getCount() == 0) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			dragged += event.getY() - lastY;
			lastY = event.getY();
			// The cast truncates toward zero, so a step needs a full row: 150 px dragged with 64
			// px rows makes 2 steps.
			int steps = (int) (dragged / rowHeight());
			if (steps != 0) {
				int next = normalize(currentItem - steps);
				// Dragging down moves back through the items. If clamping changed the target, the
				// leftover drag is dropped so the wheel stops at its end. Otherwise the remainder
				// is kept: 150 - 2 * 64 = 22.
				dragged = next == currentItem - steps ? dragged - steps * rowHeight() : 0;
				currentItem = next;
			}
			invalidate();
			break;
		default:
			dragged = 0;
			invalidate();
			break;
		}
		return true;
	}
}
