package com.braneza.umanto.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Child views of one GoodsAdapter row, looked up once at inflate time.
 */
class GoodsViewHolder2 {
    TextView nameText;
    ImageView image;
    TextView priceText;
    TextView statusText;

    GoodsViewHolder2(GoodsAdapter adapter) {
        this.adapter = adapter;
    }

    final GoodsAdapter adapter;

}
