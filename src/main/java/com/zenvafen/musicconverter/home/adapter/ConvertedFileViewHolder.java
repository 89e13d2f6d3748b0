/*
 * Shows one converted file in the home list: an icon chosen by extension, the file name, its
 * last-modified time, and a spinner while the row is loading. The adapter calls bind each time a
 * row is reused. For that reason the icon, the spinner and the click listener are set on both
 * branches, so they never keep another file's state. Taps reach the home view's clickConvertedFile
 * only when the row is not loading.
 */
package com.zenvafen.musicconverter.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eralp.circleprogressview.CircleProgressView;
import com.zenvafen.musicconverter.R;
import com.zenvafen.musicconverter.home.vp.HomeContract;

import java.io.File;
import java.text.SimpleDateFormat;

public class ConvertedFileViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.thumbnail_iv)
    ImageView thumbnailImageView;

    @BindView(R.id.file_name_tv)
    TextView fileNameTextView;

    @BindView(R.id.file_last_modified_tv)
    TextView lastModifiedTextView;

    @BindView(R.id.progress_layout)
    RelativeLayout progressLayout;

    @BindView(R.id.circle_progress_view)
    CircleProgressView circleProgressView;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.refresh_image)
    ImageView refreshImage;

    /**
     * Kept as a field so that the click lambda, which reads it at click time, reports the file
     * from the latest bind.
     */
    private File file;
    private HomeContract.View homeView;

    public ConvertedFileViewHolder(View itemView, HomeContract.View homeView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.homeView = homeView;
    }

    public void bind(Context context, File file, boolean loading) {
        this.file = file;
        // Takes the text after the last dot. With no dot, lastIndexOf gives -1 and the whole name
        // is used, so README becomes readme and gets no icon. For Song.MP3 the result is mp3.
        String format = this.file.getName().substring(this.file.getName().lastIndexOf(".")  + 1).toLowerCase();

        // A format with no icon clears the one a recycled row still shows.
        if (format.equals("aac")) {
            thumbnailImageView.setImageResource(R.drawable.ic_aac);
        } else if (format.equals("flac")) {
            thumbnailImageView.setImageResource(R.drawable.ic_flac);
        } else if (format.equals("m4a")) {
            thumbnailImageView.setImageResource(R.drawable.ic_m4a);
        } else if (format.equals("mp3")) {
            thumbnailImageView.setImageResource(R.drawable.ic_mp3);
        } else if (format.equals("ogg")) {
            thumbnailImageView.setImageResource(R.drawable.ic_ogg);
        } else if (format.equals("wav")) {
            thumbnailImageView.setImageResource(R.drawable.ic_wav);
        } else if (format.equals("wma")) {
            thumbnailImageView.setImageResource(R.drawable.ic_wma);
        } else {
            thumbnailImageView.setImageDrawable(null);
        }

        fileNameTextView.setText(this.file.getName());
        // SimpleDateFormat uses the device's default time zone and locale. File.lastModified
        // returns 0 for a missing file, which shows as the epoch date.
        String lastModified = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(this.file.lastModified());

        lastModifiedTextView.setTextColor(ContextCompat.getColor(context, android.R.color.tertiary_text_dark));
        lastModifiedTextView.setText(lastModified);
        if(loading) progressBar.setVisibility(View.VISIBLE);
        else progressBar.setVisibility(View.GONE);
        // While loading, the listener is removed so taps on the spinner row do nothing.
        if (!loading) itemView.setOnClickListener(v -> homeView.clickConvertedFile(this.file));
        else itemView.setOnClickListener(null);
    }

}
