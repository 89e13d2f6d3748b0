// Stand-in for the helper library's ExtendedLocale (not published): a language with its name and flag;
// the automatic-detection entry has no locale.
package com.zenvafen.helper.translate;

import java.util.Locale;

public class ExtendedLocale {
    private final Locale locale;
    private final String displayLanguage;
    private final int flagId;

    public ExtendedLocale(Locale locale, String displayLanguage, int flagId) {
        this.locale = locale;
        this.displayLanguage = displayLanguage;
        this.flagId = flagId;
    }

    public boolean isAuto() {
        return locale == null;
    }

    public Locale getLocale() {
        return locale;
    }

    public String getDisplayLanguage() {
        return displayLanguage;
    }

    public int getFlagId() {
        return flagId;
    }

    @Override
    public String toString() {
        return displayLanguage;
    }
}
