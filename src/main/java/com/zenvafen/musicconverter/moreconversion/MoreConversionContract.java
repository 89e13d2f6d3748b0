/*
 * Pairs the presenter and the view of the more-conversions screen: taps reach the Presenter's
 * onClicked methods, and each one answers with the matching View command, either close or one of
 * four launch calls.
 */
package com.zenvafen.musicconverter.moreconversion;

import com.zenvafen.musicconverter.BasePresenter;
import com.zenvafen.musicconverter.BaseView;

public interface MoreConversionContract {

    interface Presenter extends BasePresenter {

        void onClickedClose();

        void onClickedImageConverter();

        void onClickedPDFConverter();

        void onClickedVideoConverter();

        void onClickedFileConverter();
    }

    interface View extends BaseView<Presenter> {

        void close();

        void launchImageConverter();

        void launchPDFConverter();

        void launchVideoConverter();

        void launchFileConverter();
    }
}
