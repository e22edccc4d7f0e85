/*
 * Plain holder for the row views of an OrderListAdapter row that lists its goods, kept with the
 * owning adapter.
 */
package com.braneza.umanto.adapter;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Child views of an OrderListAdapter row that shows its goods in a ListView.
 */
class OrderSingleViewHolder {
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
    /**
     * Shows the goods lines here, where OrderMultiViewHolder has a grid and a goods count.
     */
    ListView goodsList;

    OrderSingleViewHolder(OrderListAdapter owner) {
        this.owner = owner;
    }

    final OrderListAdapter owner;

}
