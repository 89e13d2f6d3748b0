package com.zenvafen.musicconverter.config;

/**
 * The app config downloaded from the config server (JSON read by Gson in PrefUtil): the daily free
 * conversion limit, the free storage a conversion needs (bytes) and the conversion services' keys.
 */
public class AppConfig {

    private int convertLimit;
    private long requiredStorage;
    private Keys keys;

    public int getConvertLimit() {
        return convertLimit;
    }

    public long getRequiredStorage() {
        return requiredStorage;
    }

    public Keys getKeys() {
        return keys;
    }

    public static class Keys {
        private String cloudConvertKey;
        private String zamzarKey;

        public String getCloudConvertKey() {
            return cloudConvertKey;
        }

        public String getZamzarKey() {
            return zamzarKey;
        }
    }
}
