package com.braneza.umanto.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a product cell's name, image, description and stock badge widgets.
 */
class SimpleGoodsViewHolder {
	TextView nameText;
	ImageView thumbnail;
	TextView subtitleText;
	TextView badgeText;
	SimpleGoodsAdapter adapter;
	SimpleGoodsViewHolder(SimpleGoodsAdapter adapter) {
		this.adapter = adapter;
	}
}
