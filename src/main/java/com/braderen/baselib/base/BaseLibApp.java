package com.braderen.baselib.base;

import android.app.Application;

/**
 * Application base. The app hands in the addresses of its agreement and privacy pages.
 */
public class BaseLibApp extends Application {

    private static String serviceUrl;
    private static String privacyUrl;

    protected static void setProtocolUrls(String service, String privacy) {
        serviceUrl = service;
        privacyUrl = privacy;
    }

    public static String getServiceUrl() {
        return serviceUrl;
    }

    public static String getPrivacyUrl() {
        return privacyUrl;
    }
}
