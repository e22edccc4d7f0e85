/*
 * Caches the image, title and subtitle views of one home page row, so a recycled row is rebound
 * without repeated lookups.
 */
package com.braneza.umanto.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MainPageViewHolder {
    final MainPageAdapter owner;
    ImageView imageView;
    TextView subtitleView;
    TextView titleView;

    MainPageViewHolder(MainPageAdapter mainPageAdapter) {
        this.owner = mainPageAdapter;
    }
}
