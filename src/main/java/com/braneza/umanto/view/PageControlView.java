/*
 * Page indicator that draws count dots in a centered row. The dot at currentItem uses the selected
 * image and the others use the normal image. Both images are decoded once at construction and
 * scaled to 15 by 15 pixels, while spacing and centering use the unscaled normal image's size.
 * Setting count or currentItem triggers a redraw, and each layout refreshes the stored view size
 * and background bounds.
 */
package com.braneza.umanto.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.braneza.umanto.R;

public class PageControlView extends View {
	private Resources resources;
	private Context context;

	private Bitmap selectedImage;
	private Bitmap normalImage;
	private Rect bounds;

	private Bitmap currentDot;

	private Bitmap selectedDot;

	private Bitmap normalDot;

	private int dotWidth;

	private int viewWidth;
	private int viewHeight;

	private int dotHeight;
	private int count = 4;
	private int currentItem;

	public PageControlView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		resources = context.getResources();

		initBitmaps();
	}

	public PageControlView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		resources = context.getResources();

		initBitmaps();
	}

	public PageControlView(Context context) {
		super(context);
		this.context = context;
		resources = context.getResources();

		initBitmaps();
	}

	/**
	 * Every constructor calls this method. dotWidth and dotHeight come from the original normal
	 * image, not the 15-pixel copies. bounds starts empty because viewWidth and viewHeight are
	 * still 0 until onLayout sets them.
	 */
	private void initBitmaps() {
		selectedImage = BitmapFactory.decodeResource(resources,
				R.drawable.s_pg_dot_o);
		normalImage = BitmapFactory.decodeResource(resources,
				R.drawable.s_pg_dot);
		dotWidth = normalImage.getWidth();
		dotHeight = normalImage.getHeight();
		// 缩放图片
		selectedDot = Bitmap.createScaledBitmap(selectedImage, 15, 15, true);
		normalDot = Bitmap.createScaledBitmap(normalImage, 15, 15, true);
		bounds = new Rect(0, 0, viewWidth, viewHeight);

	}

	private void drawDots(Canvas canvas) {
		int horizontalCenter = viewWidth / 2;
		int verticalCenter = viewHeight / 2;

		int gapWidth = dotWidth * 2;
		int padding = 10;
		Log.i("moon", padding + "==");

		// Left edge of the first dot, which centers a row of count dots and count - 1 gaps of 10.
		// With width 300, dotWidth 20 and count 4, it is 150 - (30 + 80) / 2 = 95.
		int left = horizontalCenter - (padding * (count - 1) + (dotWidth * count))/ 2 ;

		// A currentItem outside 0 to count - 1 leaves every dot normal.
		for (int i = 0; i < count; i++) {
			if (i == currentItem) {
				currentDot = selectedDot;
			} else {
				currentDot = normalDot;
			}
			// Dots step by dotWidth + padding and are centered vertically using half of dotHeight.
			canvas.drawBitmap(currentDot, left + i * (dotWidth + padding),
						verticalCenter - (dotHeight / 2), null);
		}
	}

	
	public int getCount() {
		return count;
	}

	public int getCurrentItem() {
		return currentItem;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Paint bgPaint = new Paint();
		// The transparent color means the filled background rectangle leaves nothing visible.
		bgPaint.setColor(getResources().getColor(android.R.color.transparent));
		canvas.drawRect(bounds, bgPaint);
		drawDots(canvas);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		viewWidth = getWidth();
		viewHeight = getHeight();
		bounds.set(0, 0, viewWidth, viewHeight);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The height is twice the unscaled normal dot's height.
		setMeasuredDimension(widthMeasureSpec, normalImage.getHeight() * 2);
	}

	public void setCount(int count) {
		this.count = count;
		invalidate();
	}

	public void setCurrentItem(int currentItem) {
		this.currentItem = currentItem;
		invalidate();
	}

}
