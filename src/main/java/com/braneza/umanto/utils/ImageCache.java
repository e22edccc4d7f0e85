package com.braneza.umanto.utils;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * 聊天图片的内存缓存, keyed by the image's file path and bounded to an eighth of the memory.
 */
public class ImageCache {

	private static final ImageCache instance = new ImageCache();

	private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
		@Override
		protected int sizeOf(String key, Bitmap bitmap) {
			return bitmap.getRowBytes() * bitmap.getHeight();
		}
	};

	public static ImageCache getInstance() {
		return instance;
	}

	public Bitmap put(String key, Bitmap bitmap) {
		return cache.put(key, bitmap);
	}

	public Bitmap get(String key) {
		return cache.get(key);
	}
}
