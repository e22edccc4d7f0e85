/*
 * Caches the name view of one keyword row, so a recycled row is rebound without another lookup.
 */
package com.braneza.umanto.adapter;

import android.widget.TextView;

class FilterViewHolder {
    final FilterListAdapter owner;
    TextView textView;

    FilterViewHolder(FilterListAdapter filterListAdapter) {
        this.owner = filterListAdapter;
    }
}
