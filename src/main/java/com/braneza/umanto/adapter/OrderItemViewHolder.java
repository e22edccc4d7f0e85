/*
 * Caches an order line row's image and four text widgets so binding skips repeated findViewById
 * lookups.
 */
package com.braneza.umanto.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class OrderItemViewHolder {
	ImageView thumbnail;
	TextView nameText;
	TextView subtitleText;
	TextView priceText;
	TextView countText;
	OrderItemAdapter adapter;
	OrderItemViewHolder(OrderItemAdapter adapter) {
		this.adapter = adapter;
	}
}
