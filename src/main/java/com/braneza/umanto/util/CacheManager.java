package com.braneza.umanto.util;

import com.braneza.umanto.api.AppPaths;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

/**
 * 清除缓存: empties the image caches and the app's cache folder.
 */
public class CacheManager {

	public void close() {
		ImageLoader.getInstance().clearMemoryCache();
		ImageLoader.getInstance().clearDiskCache();
		File[] files = new File(AppPaths.cacheRoot).listFiles();
		if (files != null) {
			for (File file : files) {
				file.delete();
			}
		}
	}
}
