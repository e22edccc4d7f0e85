package com.braneza.umanto.api;

/**
 * The shop's own settings. The service phone is the number AboutActivity dials.
 */
public class AppConfig {
	private static AppConfig instance;

	public Config config = new Config();

	public static AppConfig getInstance() {
		if (instance == null) {
			instance = new AppConfig();
		}
		return instance;
	}

	public static class Config {
		public String servicePhone = "4000000000";
	}
}
