/*
 * Puts one adapter view per position into a single horizontal LinearLayout. Each view gets a
 * HorizontalItemClickListener that carries its index.
 */
package com.braneza.umanto.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.braneza.umanto.adapter.AdCarouselAdapter;

/**
 * A horizontal strip that shows every view of an AdCarouselAdapter in a row.
 */
public class MyHorizontalScrollView extends HorizontalScrollView {
	private LinearLayout container;
	/**
	 * Package-private so HorizontalItemClickListener can read it. The read happens at tap time, so
	 * it may be set before or after setAdapter.
	 */
	ItemClickListener itemClickListener;

	public MyHorizontalScrollView(Context context) {
		this(context, null);
	}

	public MyHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		container = new LinearLayout(context);
		container.setOrientation(LinearLayout.HORIZONTAL);
		addView(container);
	}

	public void setAdapter(AdCarouselAdapter adapter) {
		// Clearing first makes each setAdapter call replace the row instead of adding to it.
		container.removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Views are never recycled: getView always gets null as convertView.
			View view = adapter.getView(i, null, container);
			view.setOnClickListener(new HorizontalItemClickListener(this, i));
			container.addView(view);
		}
	}

	public void setOnItemClickListener(ItemClickListener listener) {
		itemClickListener = listener;
	}
}
