/*
 * Caches the image, title and summary views of one SubjectAdapter row, kept as the row's tag.
 */
package com.braneza.umanto.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class SubjectViewHolder {
    ImageView image;
    TextView title;
    TextView summary;

    SubjectViewHolder(SubjectAdapter adapter) {
        this.adapter = adapter;
    }

    final SubjectAdapter adapter;

}
