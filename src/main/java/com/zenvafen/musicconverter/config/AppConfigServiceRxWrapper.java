package com.zenvafen.musicconverter.config;

import com.zenvafen.helper.config.AppConfigManager;
import com.zenvafen.helper.config.AppConfigService;
import com.zenvafen.musicconverter.util.ServerSettings;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

/**
 * Downloads the app config (GET {server}/config) on an IO thread when none is stored yet and hands
 * it to the AppConfigManager. The observer is told on the main thread: complete once a config is
 * ready, error when the download or the JSON fails.
 */
public class AppConfigServiceRxWrapper {

    private final AppConfigService appConfigService;
    private final AppConfigManager appConfigManager;

    public AppConfigServiceRxWrapper(AppConfigService appConfigService, AppConfigManager appConfigManager) {
        this.appConfigService = appConfigService;
        this.appConfigManager = appConfigManager;
    }

    public void downloadConfigIfNeeded(DisposableCompletableObserver observer) {
        Completable.fromAction(() -> {
            if (appConfigManager.isAppConfigReady()) return;
            appConfigManager.setAppConfig(appConfigService.downloadConfig(ServerSettings.baseUrl() + "/config"));
            if (!appConfigManager.isAppConfigReady()) throw new IOException("Empty app config");
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
