/*
 * Caches the image and title views of one ImageListAdapter row, kept as the row's tag.
 */
package com.braneza.umanto.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ImageListViewHolder {
    ImageView image;
    TextView title;

    ImageListViewHolder(ImageListAdapter adapter) {
        this.adapter = adapter;
    }

    final ImageListAdapter adapter;

}
