/*
 * Caches the views of an order row whose goods count is anything other than one, so a recycled row
 * can be rebound without new findViewById lookups. OrderStatusListAdapter fills it when it
 * inflates the grid layout and stores it as the row's tag.
 */
package com.braneza.umanto.adapter;

import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class OrderGridViewHolder {

	final OrderStatusListAdapter adapter;

	TextView snView;

	TextView timeLabelView;
	TextView timeView;

	LinearLayout infoLayout;

	TextView statusView;
	Button leftButton;
	Button rightButton;
	Button bottomButton;

	GridView goodsGrid;
	TextView totalLabel;
	TextView countView;
	TextView remarkView;

	RelativeLayout footerLayout;

	OrderGridViewHolder(OrderStatusListAdapter adapter) {
		this.adapter = adapter;
	}
}
