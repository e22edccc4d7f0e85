/*
 * Holds the views of one cart row. They are found once when the row is inflated and then reused by
 * getView and by the quantity listeners, which read and write quantityEdit.
 */
package com.braneza.umanto.adapter;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

// ViewHolder类，用于复用视图组件
class CartViewHolder {
    TextView goodsName;
    FrameLayout checkBoxContainer;
    LinearLayout normalContainer;
    LinearLayout editContainer;
    ImageView thumbnail;
    TextView price;
    TextView attrsSummary;
    ImageView minusButton;
    EditText quantityEdit;
    ImageView plusButton;
    TextView attrsFull;
    CheckBox checkBox;
    TextView priceLabel;
    TextView quantityText;
    LinearLayout detailContainer;
    TextView flashSaleLabel;

    final CartGoodsAdapter adapter;

    CartViewHolder(CartGoodsAdapter adapter) {
        this.adapter = adapter;
    }
}
