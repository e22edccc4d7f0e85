package com.braneza.umanto.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one ProductListAdapter row, kept as its tag.
 */
class ProductListViewHolder {
    ImageView image;
    TextView nameText;
    TextView descriptionText;
}
