package com.zenvafen.musicconverter.conversion;

import android.net.Uri;

import java.io.File;

/**
 * What a screen that converts files (home, folder) offers to ConversionProcess and to the
 * conversion dialog AlertDialogApps.
 */
public interface MainBehaviourView {

    void showDialog(String message);

    void setConversionDialogInputFormat(String inputFormat);

    void setConversionDialogPercentage(int progress);

    void setConversionDialogStatus(String status);

    void setConversionDialogFile(File file);

    void updateTextConverting(String text);

    void dismissConversionPanelDialog(String message);

    void addNewListItem(File file, boolean needToParseFile);

    void deleteItemFromList();

    void updateListItemView();

    void setCurrentFile(File outputFile);

    void publishConvertedFile(Uri outputUri);

    void showPremium();

    void copyFileOnFolder();

    void cancelConversion();
}
