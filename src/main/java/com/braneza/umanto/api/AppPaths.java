package com.braneza.umanto.api;

/**
 * Folders of the app. cacheRoot is set at start (EcmobileApp) to getCacheDir() + "/ECMobile/cache/".
 */
public class AppPaths {
	public static String cacheRoot;
}
