/*
 * Holds the views looked up from one ad row, so a recycled row can be rebound without searching
 * its layout again; owner points back to the creating adapter.
 */
package com.braneza.umanto.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class AdViewHolder {
    final AdCarouselAdapter owner;
    TextView extraView;
    ImageView imageView;
    TextView priceView;
    TextView subtitleView;
    TextView titleView;

    AdViewHolder(AdCarouselAdapter adCarouselAdapter) {
        this.owner = adCarouselAdapter;
    }
}
