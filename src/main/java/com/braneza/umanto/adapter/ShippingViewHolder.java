/*
 * Holds the name and description labels of one shipping row.
 */
package com.braneza.umanto.adapter;

import android.widget.TextView;

class ShippingViewHolder
{
	final ShippingAdapter adapter;
	
	TextView titleText;
	TextView descText;
	
	ShippingViewHolder(ShippingAdapter adapter)
	{
		this.adapter = adapter;
	}
}
