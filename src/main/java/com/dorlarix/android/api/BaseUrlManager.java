package com.dorlarix.android.api;

/**
 * Holds the base URL that the splash screen picks and every later screen and the location
 * components read; reach it through getInstance().
 */
public class BaseUrlManager {

    private static final BaseUrlManager instance = new BaseUrlManager();

    /**
     * Volatile because the location components read it off the main thread.
     */
    private volatile String baseUrl;

    public static BaseUrlManager getInstance() {
        return instance;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }
}
