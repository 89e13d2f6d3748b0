/*
 * Defines the calls a language-selection screen accepts: showing and updating the two chosen
 * languages, the recent and full lists, search, the swap animation, tooltips and finishing the
 * selection.
 */
package com.zenvafen.helper.languageselection.view;

import androidx.appcompat.widget.Toolbar;

import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.zenvafen.helper.translate.ExtendedLocale;

import java.util.List;

/**
 * The language selector as its presenter and host see it.
 */
public interface LanguageSelectionView extends MvpView {

    void askForLocalizedLanguage();

    void finishLanguageSelection();

    void finishSearch();

    void goPremium();

    void hideRecentLanguages();

    void initAllLanguagesAdapter(boolean enableGeoDetection);

    void playSwapAnimation();

    void runOnUiThread(Runnable r);

    void searchLanguage(String query);

    void selectLanguage(ExtendedLocale locale);

    void setEnableAutoDetect(boolean enableAutoDetect);

    void setEnableGeoLocated(boolean enableGeoLocated);

    void showAllLanguages(List<ExtendedLocale> locales);

    void showFromLanguage();

    void showRecentLanguages();

    void showToLanguage();

    void showTooltipForBackButton(Toolbar toolbar);

    /**
     * closeList and notifyAdapter are separate flags, so an update can leave the list open or skip
     * refreshing its adapter.
     */
    void updateFromLanguage(ExtendedLocale locale, boolean closeList, boolean notifyAdapter);

    void updateLocalizedLanguage(boolean geoLocated, String cc, int languageIndex);

    void updateRecentLanguages(List<ExtendedLocale> locales);

    /**
     * Mirrors updateFromLanguage for the second language, with the same two flags.
     */
    void updateToLanguage(ExtendedLocale locale, boolean closeList, boolean notifyAdapter);

    void youCantSelectAuto();
}
