/*
 * Caches one after-sales row's seven widgets, found once at inflate time, so rebinding a recycled
 * row skips findViewById.
 */
package com.braneza.umanto.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class AfterSalesViewHolder {
	TextView requestTimeText;
	TextView approvalTimeText;
	ImageView thumbnail;
	TextView nameText;
	TextView statusText;
	TextView reasonText;
	Button actionButton;
	AfterSalesAdapter adapter;
	AfterSalesViewHolder(AfterSalesAdapter adapter) {
		this.adapter = adapter;
	}
}
