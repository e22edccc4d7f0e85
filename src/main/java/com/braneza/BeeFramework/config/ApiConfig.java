package com.braneza.BeeFramework.config;

/**
 * Where the API lives. Environment 2 is development: its base URL is a setting, the Java system
 * property "umanto.api.url" (for example http://127.0.0.1:8080/ecmobile), or setApiUrl in tests.
 */
public class ApiConfig {
    public static final String API_URL_PROPERTY = "umanto.api.url";

    private static int environment = 2;
    private static String apiUrl = System.getProperty(API_URL_PROPERTY);

    public static int getEnvironment() {
        return environment;
    }

    public static String getApiUrl() {
        return apiUrl;
    }

    public static void setApiUrl(String url) {
        apiUrl = url;
    }

    /**
     * Joins a relative path to the base URL with exactly one "/"; absolute URLs pass through.
     */
    public static String resolve(String path) {
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        String base = apiUrl.endsWith("/") ? apiUrl.substring(0, apiUrl.length() - 1) : apiUrl;
        return base + (path.startsWith("/") ? path : "/" + path);
    }

    /**
     * The page the payment gateway returns to, as ?err=0 (paid) or ?err=1 (failed) plus one more
     * argument.
     */
    public static String getPayReturnUrl() {
        return resolve("/payment/return");
    }
}
