package com.braneza.umanto.protocol;

/**
 * The picture of an order line in three sizes; the list shows the thumbnail.
 */
public class GoodsImage extends PhotoUrls {
	public String getImageUrl() {
		return getThumb();
	}
}
