/*
 * Keeps the child views of one address row, looked up once on inflation, so getView can rebind a
 * recycled row from its tag; owner refers to the creating adapter.
 */
package com.braneza.umanto.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class AddressViewHolder {
    TextView addressView;
    TextView checkedIcon;
    LinearLayout container;
    TextView consigneeView;
    TextView nameView;
    final AddressListAdapter owner;
    ImageView uncheckedIcon;

    AddressViewHolder(AddressListAdapter addressListAdapter) {
        this.owner = addressListAdapter;
    }
}
