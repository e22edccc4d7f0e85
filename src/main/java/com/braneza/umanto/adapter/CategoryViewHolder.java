/*
 * Holds the name label and icon of one category grid cell for reuse by CategoryGridAdapter.
 */
package com.braneza.umanto.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CategoryViewHolder
{
	final CategoryGridAdapter adapter;
	
	TextView nameText;
	ImageView iconView;

	CategoryViewHolder(CategoryGridAdapter adapter)
	{
		this.adapter = adapter;
	}
}
