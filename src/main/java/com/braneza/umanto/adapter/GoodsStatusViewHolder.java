/*
 * Caches the four child views of one GoodsAdapter row, found once at inflation and kept as the
 * row's tag.
 */
package com.braneza.umanto.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class GoodsStatusViewHolder {
    TextView nameText;
    ImageView image;
    TextView priceText;
    TextView statusText;

    GoodsStatusViewHolder(GoodsAdapter adapter) {
        this.adapter = adapter;
    }

    final GoodsAdapter adapter;

}
