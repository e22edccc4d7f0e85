/*
 * Keeps the six views of one goods grid cell, so GoodsGridAdapter can rebind a recycled cell
 * without looking them up again.
 */
package com.braneza.umanto.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class GoodsViewHolder {
	final GoodsGridAdapter adapter;
	ImageView thumbnail;
	TextView nameText;
	TextView attrsText;
	TextView priceText;
	TextView originalPriceText;
	TextView quantityText;
	
	GoodsViewHolder(GoodsGridAdapter adapter)
	{
		this.adapter = adapter;
	}
}
