// Stand-in for the helper library's language selector presenter (not published): keeps the source ("from")
// and target ("to") languages and the recent ones in memory, switches sides, swaps, selects automatic
// detection (source side only) and filters the list by a search; the "location" language is the device's.
package com.zenvafen.helper.languageselection.presenter;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.zenvafen.helper.R;
import com.zenvafen.helper.languageselection.view.LanguageSelectionView;
import com.zenvafen.helper.translate.ExtendedLocale;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class LanguageSelectionPresenter extends MvpBasePresenter<LanguageSelectionView> {
    private static final String[] LANGUAGES = {"en", "es", "fr", "de", "it", "pt", "ru", "ar", "zh", "ja"};
    private static final int MAX_RECENT = 5;

    private final List<ExtendedLocale> locales = new ArrayList<>();
    private final LinkedList<ExtendedLocale> recent = new LinkedList<>();
    private final ExtendedLocale auto;
    private ExtendedLocale from;
    private ExtendedLocale to;
    private boolean selectingFrom = true;
    private boolean inVoiceToVoice;
    private boolean searching;

    public LanguageSelectionPresenter(Context context) {
        for (String code : LANGUAGES) {
            Locale locale = new Locale(code);
            locales.add(new ExtendedLocale(locale, locale.getDisplayLanguage(Locale.ENGLISH), R.drawable.lib_language_flag));
        }
        auto = new ExtendedLocale(null, context.getString(R.string.lib_language_auto), R.drawable.lib_language_auto);
        from = locales.get(0);
        to = locales.get(1);
    }

    public ExtendedLocale getFromLanguage() {
        return from;
    }

    public ExtendedLocale getToLanguage() {
        return to;
    }

    /** languageIndex 0 chooses the source language, any other the target. */
    public void start(int languageIndex, boolean inVoiceToVoice) {
        this.inVoiceToVoice = inVoiceToVoice;
        selectingFrom = languageIndex == 0;
        ifViewAttached(view -> {
            view.initAllLanguagesAdapter(true);
            view.showAllLanguages(locales);
            showSide(view);
            if (recent.isEmpty()) view.hideRecentLanguages();
            else view.updateRecentLanguages(recent);
        });
    }

    private void showSide(LanguageSelectionView view) {
        if (selectingFrom) view.showFromLanguage();
        else view.showToLanguage();
        view.setEnableAutoDetect(selectingFrom && !inVoiceToVoice);
        view.updateFromLanguage(from, false, selectingFrom);
        view.updateToLanguage(to, false, !selectingFrom);
    }

    public void onClickedFromLanguage() {
        selectingFrom = true;
        ifViewAttached(this::showSide);
    }

    public void onClickedToLanguage() {
        selectingFrom = false;
        ifViewAttached(this::showSide);
    }

    public void onClickedSwapLanguages() {
        ifViewAttached(view -> {
            if (from.isAuto()) view.youCantSelectAuto();
            else view.playSwapAnimation();
        });
    }

    /** Called by the view once the swap animation has hidden both languages. */
    public void onSwappedLanguages() {
        ExtendedLocale old = from;
        from = to;
        to = old;
        ifViewAttached(view -> {
            view.updateFromLanguage(from, false, selectingFrom);
            view.updateToLanguage(to, false, !selectingFrom);
        });
    }

    /** Sets the language of the side being chosen; choosing the other side's language swaps them. */
    public void onSelectedLanguage(ExtendedLocale locale) {
        if (selectingFrom) {
            if (locale == to && !from.isAuto()) to = from;
            from = locale;
        } else {
            if (locale == from) from = to;
            to = locale;
        }
        recent.remove(locale);
        recent.addFirst(locale);
        if (recent.size() > MAX_RECENT) recent.removeLast();
        ifViewAttached(view -> {
            if (searching) {
                searching = false;
                view.finishSearch();
                view.showAllLanguages(locales);
            }
            view.updateRecentLanguages(recent);
            view.updateFromLanguage(from, selectingFrom, selectingFrom);
            view.updateToLanguage(to, !selectingFrom, !selectingFrom);
        });
    }

    public void onSelectedAuto() {
        ifViewAttached(view -> {
            if (!selectingFrom) {
                view.youCantSelectAuto();
                return;
            }
            from = auto;
            view.updateFromLanguage(from, true, true);
        });
    }

    public void onSelectedGeo() {
        ifViewAttached(LanguageSelectionView::askForLocalizedLanguage);
    }

    /** No location service here: the device's country and language stand for the detected ones. */
    public void onLocationPermissionGranted() {
        Locale device = Locale.getDefault();
        ExtendedLocale found = null;
        for (ExtendedLocale locale : locales) {
            if (locale.getLocale().getLanguage().equals(device.getLanguage())) found = locale;
        }
        int index = locales.indexOf(found);
        ifViewAttached(view -> view.updateLocalizedLanguage(index >= 0, device.getCountry(), index));
        if (found != null) onSelectedLanguage(found);
    }

    public void onLocationPermissionDenied() {
        ifViewAttached(view -> view.updateLocalizedLanguage(false, null, -1));
    }

    /** Shows the languages whose name contains the query, ignoring case; an empty query shows all. */
    public void onSearchedLanguages(String query) {
        String q = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        searching = !q.isEmpty();
        List<ExtendedLocale> found = new ArrayList<>();
        for (ExtendedLocale locale : locales) {
            if (locale.getDisplayLanguage().toLowerCase(Locale.ROOT).contains(q)) found.add(locale);
        }
        ifViewAttached(view -> view.showAllLanguages(found));
    }

    public void showPremiumBanner(Activity activity) {
        Toast.makeText(activity, R.string.lib_language_premium, Toast.LENGTH_SHORT).show();
    }

    public void onDestroy() {
        searching = false;
    }
}
