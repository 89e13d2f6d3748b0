// Stand-in for the helper library's R2 (ButterKnife's constant ids for @BindView): the app's ids,
// which aapt writes as constants.
package com.zenvafen.helper;

public final class R2 {
    public static final class id {
        public static final int recent_languages_card_view = com.zenvafen.musicconverter.R.id.recent_languages_card_view;
        public static final int fromFlagImageView = com.zenvafen.musicconverter.R.id.fromFlagImageView;
        public static final int fromIndicator = com.zenvafen.musicconverter.R.id.fromIndicator;
        public static final int fromLanguageLayout = com.zenvafen.musicconverter.R.id.fromLanguageLayout;
        public static final int fromLanguageTextView = com.zenvafen.musicconverter.R.id.fromLanguageTextView;
        public static final int recentLanguagesRecyclerView = com.zenvafen.musicconverter.R.id.recentLanguagesRecyclerView;
        public static final int allLanguageRecyclerView = com.zenvafen.musicconverter.R.id.allLanguageRecyclerView;
        public static final int swapImageView = com.zenvafen.musicconverter.R.id.swapImageView;
        public static final int toFlagImageView = com.zenvafen.musicconverter.R.id.toFlagImageView;
        public static final int toIndicator = com.zenvafen.musicconverter.R.id.toIndicator;
        public static final int toLanguageLayout = com.zenvafen.musicconverter.R.id.toLanguageLayout;
        public static final int toLanguageTextView = com.zenvafen.musicconverter.R.id.toLanguageTextView;
        public static final int selectSecondLanguages = com.zenvafen.musicconverter.R.id.selectSecondLanguages;
    }
}
