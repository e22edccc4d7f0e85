/*
 * Caches the views of an order row that holds exactly one item, including its nested goods list,
 * so recycled rows skip the lookups. OrderStatusListAdapter fills it and keeps it as the row's
 * tag.
 */
package com.braneza.umanto.adapter;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class OrderListViewHolder {

	final OrderStatusListAdapter adapter;

	TextView snView;

	TextView timeLabelView;
	TextView timeView;

	LinearLayout infoLayout;

	TextView statusView;
	Button leftButton;
	Button rightButton;
	Button bottomButton;

	ListView goodsList;
	TextView totalView;

	RelativeLayout footerLayout;

	OrderListViewHolder(OrderStatusListAdapter adapter) {
		this.adapter = adapter;
	}
}
