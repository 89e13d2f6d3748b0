/*
 * Shows a screen of links to companion converter apps and routes each tap through
 * MoreConversionPresenter back into this activity. onCreate inflates the layout, binds the views,
 * creates the presenter and attaches the click listeners. Each launch method opens its app by
 * package name when it is installed, or otherwise opens its store listing through Helper. Closing
 * goes through onBackPressed, so every exit uses the same fade transition.
 */
package com.zenvafen.musicconverter.moreconversion;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvafen.helper.Helper;
import com.zenvafen.musicconverter.R;

public class MoreConversionActivity extends AppCompatActivity implements MoreConversionContract.View {

    @BindView(R.id.image_converter_layout)
    LinearLayout imageConverterLayout;
    @BindView(R.id.music_converter_layout)
    LinearLayout PDFConverterLayout;
    @BindView(R.id.video_converter_layout)
    LinearLayout videoConverterLayout;
    @BindView(R.id.file_converter_layout)
    LinearLayout fileConverterLayout;
    @BindView(R.id.close_image_view)
    ImageView closeImageView;
    private MoreConversionContract.Presenter presenter;

    @Override
    public void setPresenter(MoreConversionContract.Presenter presenter) {
        this.presenter = presenter;
    }

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, MoreConversionActivity.class));
        // Must follow startActivity on the calling activity so the fade applies to this launch.
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_conversions);
        // Must run after setContentView so the required views exist; the listener lines below
        // depend on the fields it fills.
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Set only on API 21 and up; onDestroy clears the flag under the same check.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        presenter = new MoreConversionPresenter(this);
        closeImageView.setOnClickListener(view -> presenter.onClickedClose());
        imageConverterLayout.setOnClickListener(view -> presenter.onClickedImageConverter());
        PDFConverterLayout.setOnClickListener(view -> presenter.onClickedPDFConverter());
        videoConverterLayout.setOnClickListener(view -> presenter.onClickedVideoConverter());
        fileConverterLayout.setOnClickListener(view -> presenter.onClickedFileConverter());
    }

    @Override
    protected void onDestroy() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed has finished the activity, so the fade replaces the
        // default exit animation.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void close() {
        // Reuses back handling so that closing gets the same finish and fade.
        onBackPressed();
    }

    @Override
    public void launchImageConverter() {
        // Each launch method below follows this pattern, and the package id appears once in the
        // check and once in each branch, so a change must be made in all three places.
        if (Helper.isAppInstalled(this, "com.zenvafen.imageconverter")) {
            Helper.launchApp(this, "com.zenvafen.imageconverter");
        } else {
            Helper.showPlayStoreForApp(this, "com.zenvafen.imageconverter");
        }
    }

    @Override
    public void launchPDFConverter() {
        if (Helper.isAppInstalled(this, "com.zenvafen.pdfconverter")) {
            Helper.launchApp(this, "com.zenvafen.pdfconverter");
        } else {
            Helper.showPlayStoreForApp(this, "com.zenvafen.pdfconverter");
        }
    }

    @Override
    public void launchVideoConverter() {
        if (Helper.isAppInstalled(this, "com.zenvafen.videoconverter")) {
            Helper.launchApp(this, "com.zenvafen.videoconverter");
        } else {
            Helper.showPlayStoreForApp(this, "com.zenvafen.videoconverter");
        }
    }

    @Override
    public void launchFileConverter() {
        if (Helper.isAppInstalled(this, "com.offiwiz.file.converter")) {
            Helper.launchApp(this, "com.offiwiz.file.converter");
        } else {
            Helper.showPlayStoreForApp(this, "com.offiwiz.file.converter");
        }
    }
}
