/*
 * Caches the text view of one region row, so a recycled row is rebound without another lookup.
 */
package com.braneza.umanto.adapter;

import android.widget.TextView;

class RegionViewHolder {
    final RegionListAdapter owner;
    TextView textView;

    RegionViewHolder(RegionListAdapter regionListAdapter) {
        this.owner = regionListAdapter;
    }
}
