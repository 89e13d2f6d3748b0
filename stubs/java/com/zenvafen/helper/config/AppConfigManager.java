// Stand-in for the maker's helper library com.zenvafen.helper (not published): keeps the downloaded app config.
package com.zenvafen.helper.config;

import java.util.Map;

public interface AppConfigManager {
    void setAppConfig(String json);

    boolean useTalkaoTranslations();

    boolean isAppConfigReady();

    Map<String, String> getApisKeys();
}
