package com.zenvafen.musicconverter.settings.vp;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.sellevex.premium.PremiumHelper;
import com.zenvafen.musicconverter.BasePresenter;
import com.zenvafen.musicconverter.util.FileUtil;

import org.solovyev.android.checkout.Purchase;

/**
 * Settings logic: the default directory (behind the write-storage permission), the premium plans
 * for free users, the maker's other apps and the about links. Every click maps to one view action.
 */
public class SettingsPresenter extends MvpBasePresenter<SettingsContract.View> implements BasePresenter {

    public static final int REQUEST_WRITE_EXTERNAL_PERMISSION = 1002;

    private final PremiumHelper mPremiumHelper;
    private final FileUtil mFileUtil;

    public SettingsPresenter(PremiumHelper premiumHelper, FileUtil fileUtil) {
        mPremiumHelper = premiumHelper;
        mFileUtil = fileUtil;
    }

    /** Free users get the purchase flow started and the plan prices loaded. */
    @Override
    public void start() {
        if (!mPremiumHelper.isUserPremium()) ifViewAttached(SettingsContract.View::loadBilling);
    }

    public String getDirectory() {
        return mFileUtil.getDefaultPath();
    }

    /** The chooser opens only with the write permission; otherwise it is asked for first. */
    public void onClickDefaultDirectory() {
        ifViewAttached(view -> {
            if (view.getGrantedWriteExternalPermission()) view.showSelectDefaultDirectory();
            else view.requestWriteExternalPermission(REQUEST_WRITE_EXTERNAL_PERMISSION);
        });
    }

    /** A granted permission opens the chooser; a denial shows the advice dialog. */
    public void onWriteExternalPermissionResult(boolean granted) {
        ifViewAttached(view -> {
            if (granted) view.showSelectDefaultDirectory();
            else view.showDenyPermissionAdviceDialog();
        });
    }

    /** Keeps the chosen directory as the default one (Home lists it) and shows it. */
    public void onClickSelectDefaultDirectory(String path) {
        mFileUtil.setDefaultPath(path);
        ifViewAttached(view -> view.showDefaultDirectoryPath(path));
    }

    public void onClickOneMonthPremium() {
        ifViewAttached(SettingsContract.View::showPremiumOneMonth);
    }

    public void onClickOneYearPremium() {
        ifViewAttached(SettingsContract.View::showPremiumOneYear);
    }

    public void onClickImageConverter() {
        ifViewAttached(view -> view.launchApp("com.zenvafen.imageconverter"));
    }

    public void onClickPDFConverter() {
        ifViewAttached(view -> view.launchApp("com.zenvafen.pdfconverter"));
    }

    public void onClickVideoConverter() {
        ifViewAttached(view -> view.launchApp("com.zenvafen.videoconverter"));
    }

    public void onClickFileConverter() {
        ifViewAttached(view -> view.launchApp("com.offiwiz.file.converter"));
    }

    public void onClickMoreApps() {
        ifViewAttached(SettingsContract.View::showMoreApp);
    }

    public void onClickWebsite() {
        ifViewAttached(SettingsContract.View::showWebsite);
    }

    public void onClickPrivacyPolicy() {
        ifViewAttached(SettingsContract.View::showPrivacyPolicy);
    }

    public void onClickContactUs() {
        ifViewAttached(SettingsContract.View::showContactUs);
    }

    /** Only thanks the user; the premium state is set by the code that processed the purchase. */
    public void onSuccessPurchase(Purchase purchase) {
        ifViewAttached(SettingsContract.View::showPurchaseSuccess);
    }
}
