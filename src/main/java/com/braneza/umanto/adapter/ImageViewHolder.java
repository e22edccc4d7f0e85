package com.braneza.umanto.adapter;

import android.widget.ImageView;

/**
 * Cached image view of one banner page.
 */
class ImageViewHolder {
	ImageView imageView;
}
