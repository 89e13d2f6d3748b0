// Stand-in for the helper library's LanguageSelectionInjector (not published): gives the selector its presenter.
package com.zenvafen.helper.languageselection;

import com.zenvafen.helper.languageselection.presenter.LanguageSelectionPresenter;

public interface LanguageSelectionInjector {
    LanguageSelectionPresenter getLanguageSelectionPresenter();
}
