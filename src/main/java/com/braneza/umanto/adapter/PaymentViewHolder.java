/*
 * Holds the name label and icon of one payment row for reuse by PaymentAdapter.
 */
package com.braneza.umanto.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class PaymentViewHolder
{
	final PaymentAdapter adapter;
	
	TextView nameText;
	ImageView iconView;
	
	PaymentViewHolder(PaymentAdapter adapter)
	{
		this.adapter = adapter;
	}
}
