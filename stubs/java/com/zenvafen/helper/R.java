// Stand-in for the helper library's R (aapt makes R only for the app): its resources are in stubs/res,
// so each field is the app's id.
package com.zenvafen.helper;

public final class R {
    public static final class anim {
        public static final int fade_in_move_left = com.zenvafen.musicconverter.R.anim.fade_in_move_left;
        public static final int fade_in_move_right = com.zenvafen.musicconverter.R.anim.fade_in_move_right;
        public static final int fade_out_move_left = com.zenvafen.musicconverter.R.anim.fade_out_move_left;
        public static final int fade_out_move_right = com.zenvafen.musicconverter.R.anim.fade_out_move_right;
    }

    public static final class color {
        public static final int black = com.zenvafen.musicconverter.R.color.black;
        public static final int colorPrimary = com.zenvafen.musicconverter.R.color.colorPrimary;
    }

    public static final class drawable {
        public static final int lib_language_auto = com.zenvafen.musicconverter.R.drawable.lib_language_auto;
        public static final int lib_language_flag = com.zenvafen.musicconverter.R.drawable.lib_language_flag;
    }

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
        public static final int lib_language_item_flag = com.zenvafen.musicconverter.R.id.lib_language_item_flag;
        public static final int lib_language_item_name = com.zenvafen.musicconverter.R.id.lib_language_item_name;
    }

    public static final class layout {
        public static final int fragment_generic_language_selection = com.zenvafen.musicconverter.R.layout.fragment_generic_language_selection;
        public static final int lib_language_item = com.zenvafen.musicconverter.R.layout.lib_language_item;
    }

    public static final class string {
        public static final int click_to_return = com.zenvafen.musicconverter.R.string.click_to_return;
        public static final int lib_language_auto = com.zenvafen.musicconverter.R.string.lib_language_auto;
        public static final int lib_language_geo = com.zenvafen.musicconverter.R.string.lib_language_geo;
        public static final int lib_language_geo_detected = com.zenvafen.musicconverter.R.string.lib_language_geo_detected;
        public static final int lib_language_premium = com.zenvafen.musicconverter.R.string.lib_language_premium;
        public static final int select_autodetect = com.zenvafen.musicconverter.R.string.select_autodetect;
    }
}
