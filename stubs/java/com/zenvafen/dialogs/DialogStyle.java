// Stand-in for the maker's dialogs library (com.zenvafen.dialogs, not published): the look a CustomDialog takes.
package com.zenvafen.dialogs;

public enum DialogStyle {
    OFFIWIZ,
    TRANSLATE_VOICE
}
