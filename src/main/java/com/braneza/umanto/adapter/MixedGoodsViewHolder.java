/*
 * Caches a message row's image, title, date and description widgets so recycled rows skip
 * findViewById.
 */
package com.braneza.umanto.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MixedGoodsViewHolder {
	
	ImageView thumbnail;
	TextView titleText;
	TextView dateText;
	TextView descText;
	
	MixedGoodsAdapter adapter;
	MixedGoodsViewHolder(MixedGoodsAdapter adapter)
	{
		this.adapter = adapter;
	}

}
