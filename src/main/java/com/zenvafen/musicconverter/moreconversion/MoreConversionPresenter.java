/*
 * Forwards each click from the more-conversions screen straight to the matching view command. It
 * keeps no state beyond the view it was built with, and start() does nothing.
 */
package com.zenvafen.musicconverter.moreconversion;

public class MoreConversionPresenter implements MoreConversionContract.Presenter {

    private MoreConversionContract.View view;

    /**
     * The view is never checked, so a null view fails on the first click.
     */
    public MoreConversionPresenter(MoreConversionContract.View view) {
        this.view = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void onClickedClose() {
        view.close();
    }

    @Override
    public void onClickedImageConverter() {
        view.launchImageConverter();
    }

    @Override
    public void onClickedPDFConverter() {
        view.launchPDFConverter();
    }

    @Override
    public void onClickedVideoConverter() {
        view.launchVideoConverter();
    }

    @Override
    public void onClickedFileConverter() {
        view.launchFileConverter();
    }
}
