/*
 * Shrinks its text size one pixel at a time until the text fits the view's width minus its
 * padding, stopping at 10 px, and re-fits whenever the width or the text changes. The starting
 * size is the size the view was inflated with, or 16 px when that size is 10 px or less.
 */
package com.braneza.umanto.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class AutoAjustSizeTextView extends TextView {
	private static float MIN_TEXT_SIZE = 10;
	private static float MAX_TEXT_SIZE = 16;
	private float textSize;
	private Paint paint;
	private float minSize;

	public AutoAjustSizeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();// 初始化画笔
	}

	// 初始化的函数
	private void initPaint() {
		paint = new Paint();
		paint.set(getPaint());
		textSize = getTextSize();
		if (textSize <= MIN_TEXT_SIZE) {
			textSize = MAX_TEXT_SIZE;
		}
		minSize = MIN_TEXT_SIZE;
	}

	// 通过画笔的大小确定文字的大小
	private void fitTextToWidth(String text, int lineWidth) {
		// getWidth() is 0 before layout, so text set that early is fitted later by onSizeChanged.
		if (lineWidth <= 0) {
			return;
		}
		int textWidth = lineWidth - getPaddingLeft() - getPaddingRight();
		float size = textSize;
		paint.setTextSize(size);
		// For example, with 200 px of room and text that measures 240 px at 16, the loop tries 15,
		// 14 and so on, stops at the first size that fits, and settles at 10 once it gets that
		// far.
		while ((size > minSize) && (paint.measureText(text) > textWidth)) {
			size -= 1;
			if (size <= minSize) {
				size = minSize;
				break;
			}
			paint.setTextSize(size);
		}
		setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		if (w != oldw) {
			fitTextToWidth(getText().toString(), w);
		}
	}

	@Override
	protected void onTextChanged(CharSequence text, int start,
			int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		fitTextToWidth(text.toString(), this.getWidth());
	}
}
