/*
 * Caches an order cell's image and name widgets for reuse.
 */
package com.braneza.umanto.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class OrderGoodsViewHolder {
	
	ImageView thumbnail;
	TextView nameText;

	OrderGoodsAdapter adapter;
	OrderGoodsViewHolder(OrderGoodsAdapter adapter)
	{
		this.adapter = adapter;
	}

}
