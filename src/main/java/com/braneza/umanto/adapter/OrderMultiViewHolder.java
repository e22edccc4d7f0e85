package com.braneza.umanto.adapter;

import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Child views of an OrderListAdapter row that shows its goods in a GridView. It also holds the
 * goods count.
 */
class OrderMultiViewHolder {
    TextView storeName;
    TextView payTitle;
    TextView payTime;
    TextView status;
    TextView bonusText;
    TextView totalPrice;
    LinearLayout priceLayout;
    Button leftButton;
    Button rightButton;
    Button bottomButton;
    RelativeLayout bonusLayout;
    GridView goodsGrid;
    TextView goodsCount;

    OrderMultiViewHolder(OrderListAdapter owner) {
        this.owner = owner;
    }

    final OrderListAdapter owner;

}
