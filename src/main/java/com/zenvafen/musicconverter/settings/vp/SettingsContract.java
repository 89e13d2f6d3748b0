/*
 * Lists, as a Mosby MvpView, what the settings presenter can ask of its screen. This covers the
 * storage permission, the default directory, billing and premium purchases, native ads, the other
 * apps and the about links.
 */
package com.zenvafen.musicconverter.settings.vp;

import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.sellevex.premium.visual.PremiumOptionBinding;

import org.solovyev.android.checkout.Purchase;

/**
 * The settings screen's view, driven by SettingsPresenter.
 */
public interface SettingsContract {

    interface View extends MvpView {

        boolean getGrantedWriteExternalPermission();

        /**
         * SettingsPresenter passes REQUEST_WRITE_EXTERNAL_PERMISSION (1002).
         */
        void requestWriteExternalPermission(int request_code);

        void showDenyPermissionAdviceDialog();

        void showAppSetting();

        void showSelectDefaultDirectory();

        void showDefaultDirectoryPath(String path);

        void createSettingsCardList();

        /**
         * Receives the monthly and yearly plan bindings, in that order.
         */
        void updatePremiumPrice(PremiumOptionBinding monthBinding, PremiumOptionBinding yearBinding);

        void purchaseSuccess(Purchase purchase);

        void showPurchaseSuccess();

        void showPurchaseNotAvailable();

        /**
         * Takes the package name of another app.
         */
        void launchApp(String packageName);

        void showPurchaseFail();

        /**
         * SettingsPresenter calls this from start only for users who are not premium.
         */
        void loadBilling();

        void showNativeAds();

        void hideNativeAds();

        void finishLoadingBilling();

        void showPremiumOneMonth();

        void showPremiumOneYear();

        int getABI();

        int getCurrentAppVersion();

        void showMoreApp();

        void showContactUs();

        void showWebsite();

        void showPrivacyPolicy();
    }
}
