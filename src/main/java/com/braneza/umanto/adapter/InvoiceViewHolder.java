/*
 * Holds the title and check icon of one invoice row for reuse by InvoiceAdapter.
 */
package com.braneza.umanto.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class InvoiceViewHolder
{
	final InvoiceAdapter adapter;
	
	TextView titleText;
	ImageView checkIcon;
	
	InvoiceViewHolder(InvoiceAdapter adapter)
	{
		this.adapter = adapter;
	}
}
