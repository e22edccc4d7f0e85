/*
 * Draws an icon above a label and blends each between an untinted and a tinted state. The
 * constructor reads icon, colour, text and size from the ChangeColorIconView attributes and
 * measures the text once. onMeasure fits a square icon above that text, and onDraw paints the icon
 * and the text twice with complementary alphas.
 */
package com.braneza.umanto.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.braneza.umanto.R;

/**
 * A tab: icon above text. setIconAlpha(0..1) fades the icon and text from grey to the tab colour.
 */
public class ChangeColorIconWithTextView extends View {
	private Bitmap iconBitmap;
	private int color = 0xFFE0457B;
	private String text = "";
	private float alpha = 0f;
	private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint iconPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private Rect iconRect = new Rect();
	private Rect textBound = new Rect();

	public ChangeColorIconWithTextView(Context context) {
		this(context, null);
	}

	public ChangeColorIconWithTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The default size is 10 sp in pixels, used when the text_size attribute is absent.
		int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
				getResources().getDisplayMetrics());
		TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ChangeColorIconView);
		Drawable icon = attributes.getDrawable(R.styleable.ChangeColorIconView_icon);
		// Only a BitmapDrawable icon is kept. Any other drawable leaves iconBitmap null, and
		// onDraw then skips the icon.
		if (icon instanceof BitmapDrawable) {
			iconBitmap = ((BitmapDrawable) icon).getBitmap();
		}
		color = attributes.getColor(R.styleable.ChangeColorIconView_color, color);
		if (attributes.getString(R.styleable.ChangeColorIconView_text) != null) {
			text = attributes.getString(R.styleable.ChangeColorIconView_text);
		}
		textSize = attributes.getDimensionPixelSize(R.styleable.ChangeColorIconView_text_size, textSize);
		attributes.recycle();
		textPaint.setTextSize(textSize);
		// textBound is measured once here, so the text and its size are fixed after construction.
		textPaint.getTextBounds(text, 0, text.length(), textBound);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
		int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - textBound.height();
		// The side is the smaller of the padded width and the height left after the text, and
		// never negative. For example, 100x120 with no padding and 20 px of text gives a side of
		// 100.
		int side = Math.max(0, Math.min(width, height));
		int left = (getMeasuredWidth() - side) / 2;
		int top = (getMeasuredHeight() - textBound.height() - side) / 2;
		iconRect.set(left, top, left + side, top + side);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// ceil maps alpha onto 0..255: 0.5 gives 128, so the plain pass gets 127 and the tinted
		// pass gets 128.
		int selected = (int) Math.ceil(255 * alpha);
		if (iconBitmap != null) {
			iconPaint.setColorFilter(null);
			iconPaint.setAlpha(255 - selected);
			canvas.drawBitmap(iconBitmap, null, iconRect, iconPaint);
			// SRC_IN keeps the bitmap's shape and alpha but fills it with the tab colour.
			iconPaint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
			iconPaint.setAlpha(selected);
			canvas.drawBitmap(iconBitmap, null, iconRect, iconPaint);
		}
		float x = (getMeasuredWidth() - textBound.width()) / 2f;
		float y = iconRect.bottom + textBound.height();
		textPaint.setColor(0xFF555555);
		textPaint.setAlpha(255 - selected);
		canvas.drawText(text, x, y, textPaint);
		textPaint.setColor(color);
		textPaint.setAlpha(selected);
		canvas.drawText(text, x, y, textPaint);
	}

	public void setIconAlpha(float alpha) {
		this.alpha = alpha;
		invalidate();
	}
}
