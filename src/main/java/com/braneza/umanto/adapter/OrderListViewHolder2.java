package com.braneza.umanto.adapter;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Child views of an OrderListAdapter row that shows its goods in a ListView. It has no
 * amountLabel.
 */
class OrderListViewHolder2 {
    TextView addressLabel;
    Button cancelButton;
    Button confirmButton;
    RelativeLayout detailLayout;
    TextView orderNumber;
    TextView orderStatus;
    TextView orderTime;
    ListView goodsList;
    TextView totalPrice;
    TextView shippingLabel;
    Button payButton;
    LinearLayout actionsLayout;

    OrderListViewHolder2(OrderListAdapter owner) {
        this.owner = owner;
    }

    final OrderListAdapter owner;

}
