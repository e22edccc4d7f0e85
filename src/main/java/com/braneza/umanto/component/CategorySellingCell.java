package com.braneza.umanto.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Root view type of the category_selling layout.
 */
public class CategorySellingCell extends LinearLayout {

	public CategorySellingCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
