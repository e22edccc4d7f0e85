/*
 * Caches the title view of one article row, so a recycled row is rebound without another lookup.
 */
package com.braneza.umanto.adapter;

import android.widget.TextView;

class ArticleViewHolder {
    final ArticleListAdapter owner;
    TextView textView;

    ArticleViewHolder(ArticleListAdapter articleListAdapter) {
        this.owner = articleListAdapter;
    }
}
