/*
 * LinearLayout that infers the soft keyboard's state from its bottom edge across layout passes.
 * The largest bottom seen so far counts as full height. A smaller bottom reports opening (-3), and
 * a return to full height after an opening reports closing (-2). The first layout records the
 * starting height and reports -1.
 */
package com.braneza.umanto.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ResizeLinearLayout extends LinearLayout {
	private int maxHeight;
	private boolean initialized;
	private boolean keyboardOpen;
	private KeyboardStateListener listener;

	public ResizeLinearLayout(Context context) {
		super(context);
	}

	public ResizeLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@SuppressLint("NewApi")
	public ResizeLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// The listener only receives -1 if it was set before the first layout.
		if (!initialized) {
			initialized = true;
			maxHeight = bottom;
			if (listener != null) {
				listener.onKeyBoardStateChange(-1);
			}
		} else {
			maxHeight = maxHeight < bottom ? bottom : maxHeight;
		}
		// Fires on every layout while bottom stays below the maximum, not just once. With a
		// maximum of 1800 and a bottom of 1100, each pass sends -3.
		if (initialized && maxHeight > bottom) {
			// Diff > 0 => keyboard openeding
			keyboardOpen = true;
			if (listener != null) {
				listener.onKeyBoardStateChange(-3);
			}
		}
		// Because keyboardOpen must be true, -2 only follows a -3 and does not repeat on every
		// layout at full height.
		if (initialized && keyboardOpen && maxHeight == bottom) {
			// Diff < 0 => keyboard closing
			keyboardOpen = false;
			if (listener != null) {
				listener.onKeyBoardStateChange(-2);
			}
		}

	};

	public void setOnkbdStateListener(KeyboardStateListener listener) {
		this.listener = listener;
	}

}
