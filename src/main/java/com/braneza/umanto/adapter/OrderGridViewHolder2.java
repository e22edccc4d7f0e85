package com.braneza.umanto.adapter;

import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Child views of an OrderListAdapter row that shows its goods in a GridView. Unlike the list form,
 * it also holds amountLabel.
 */
class OrderGridViewHolder2 {
    TextView addressLabel;
    Button cancelButton;
    Button confirmButton;
    RelativeLayout detailLayout;
    TextView orderNumber;
    TextView orderStatus;
    TextView orderTime;
    GridView goodsGrid;
    TextView amountLabel;
    TextView totalPrice;
    TextView shippingLabel;
    Button payButton;
    LinearLayout actionsLayout;

    OrderGridViewHolder2(OrderListAdapter owner) {
        this.owner = owner;
    }

    final OrderListAdapter owner;

}
