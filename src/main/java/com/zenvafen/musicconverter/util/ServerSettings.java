package com.zenvafen.musicconverter.util;

/**
 * Base URL of the conversion and app-config server: the system property "musicconverter.server"
 * (e.g. the stub server on loopback), else the host the conversion code names.
 */
public final class ServerSettings {
    public static final String PROPERTY = "musicconverter.server";
    public static final String DEFAULT_BASE_URL = "https://api.cloudconvert.com";

    private ServerSettings() {
    }

    public static String baseUrl() {
        String url = System.getProperty(PROPERTY, DEFAULT_BASE_URL);
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }
}
