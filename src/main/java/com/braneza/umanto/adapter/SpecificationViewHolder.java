/*
 * Caches the label TextView of one SpecificationValueAdapter row, kept as the row's tag.
 */
package com.braneza.umanto.adapter;

import android.widget.TextView;

class SpecificationViewHolder {
    TextView text;

    SpecificationViewHolder(SpecificationValueAdapter adapter) {
        this.adapter = adapter;
    }

    final SpecificationValueAdapter adapter;

}
