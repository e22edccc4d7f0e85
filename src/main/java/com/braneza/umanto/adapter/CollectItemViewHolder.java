/*
 * Holds two parallel sets of row views, each with a layout, frame, image, name, price and close
 * icon; the second set is marked by the second prefix. It also keeps the adapter that created it.
 */
package com.braneza.umanto.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class CollectItemViewHolder {
    LinearLayout nameLayout;
    FrameLayout nameFrame;
    ImageView nameIcon;
    TextView nameView;
    TextView priceView;
    ImageView closeIcon;
    LinearLayout secondLayout;
    FrameLayout secondFrame;
    ImageView secondIcon;
    TextView secondNameView;
    TextView secondPriceView;
    ImageView secondCloseIcon;
    final CollectGridAdapter adapter;

    CollectItemViewHolder(CollectGridAdapter collectGridAdapter) {
        this.adapter = collectGridAdapter;
    }
}
