package com.zenvafen.musicconverter.conversion;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.zenvafen.musicconverter.R;
import com.zenvafen.musicconverter.config.AppConfigServiceRxWrapper;
import com.zenvafen.musicconverter.home.AlertDialogApps;
import com.zenvafen.musicconverter.service.CloudConvertService;
import com.zenvafen.musicconverter.util.FileUtil;
import com.zenvafen.musicconverter.util.PrefUtil;

import io.reactivex.observers.DisposableCompletableObserver;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Runs one conversion in order: create a remote process, upload, poll, download, then write the
 * result into downloadPath. Progress goes to the view that started it (home screen or a folder
 * screen), both through MainBehaviourView.
 */
public class ConversionProcess {

    private String downloadPath;
    private String selectedInputFormat;
    private String selectedOutputFormat;
    private String selectedOutputName;
    private String fileProcessUrl;
    private File currentFile;
    private InputStream inputStream;
    private PrefUtil prefUtil;
    private AppConfigServiceRxWrapper appConfigServiceRxWrapper;
    private CloudConvertService cloudConvertService;
    private Context context;
    private boolean isUserPremium;
    private MainBehaviourView view;
    /**
     * Set once the conversion has failed or was cancelled, so late callbacks of the requests still
     * running (upload progress, a pending poll) are dropped.
     */
    private boolean ended;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * currentFile is the source: a plain path, or the text of a content:// Uri.
     */
    public ConversionProcess(Context context, MainBehaviourView view, PrefUtil prefUtil,
                             AppConfigServiceRxWrapper appConfigServiceRxWrapper, File currentFile, String downloadPath,
                             String selectedInputFormat, String selectedOutputFormat, String selectedOutputName,
                             boolean isUserPremium) {
        this.context = context;
        this.view = view;
        this.prefUtil = prefUtil;
        this.appConfigServiceRxWrapper = appConfigServiceRxWrapper;
        this.cloudConvertService = new CloudConvertService(context);
        this.currentFile = currentFile;
        this.downloadPath = downloadPath;
        this.selectedInputFormat = selectedInputFormat;
        this.selectedOutputFormat = selectedOutputFormat;
        this.selectedOutputName = selectedOutputName;
        this.isUserPremium = isUserPremium;
    }

    /**
     * Opens the source stream, which prepareUploadingFile copies and uploads later. If it cannot
     * be opened, the trace is printed and nothing is sent.
     */
    public void startConversion() {
        ended = false;
        AlertDialogApps.cancelButtonPressed = false;
        try {
            inputStream = context.getContentResolver().openInputStream(getSourceUri());
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            return;
        }
        // For aac input, only the listed outputs go ahead.
        if (!selectedInputFormat.equals("aac") || "flac ogg wav png mp3 m4a wma".contains(selectedOutputFormat)) {
            createCloudConvertProcess();
        }
    }

    /**
     * new File(uri.toString()) keeps "content:/authority/x"; this gives the Uri back.
     */
    private Uri getSourceUri() {
        String path = currentFile.getPath();
        if (path.startsWith("content:/")) {
            return Uri.parse("content://" + path.substring("content:/".length()).replaceFirst("^/+", ""));
        }
        return Uri.fromFile(currentFile);
    }

    public void createCloudConvertProcess() {
        // Re-enters itself once the config has downloaded, so the API key is never read before the
        // config exists.
        if (!prefUtil.isAppConfigReady()) {
            appConfigServiceRxWrapper.downloadConfigIfNeeded(new DisposableCompletableObserver() {
                @Override
                public void onComplete() {
                    createCloudConvertProcess();
                }

                @Override
                public void onError(Throwable e) {
                    Toast.makeText(context, R.string.conversion_error, Toast.LENGTH_LONG).show();
                }
            });
            return;
        }

        String apiKey = prefUtil.getApisKeys().get(PrefUtil.CLOUD_KEY);

        // The dialog and a placeholder list entry are added before the request is made: name
        // "song" and format "mp3" give downloadPath + "/song.mp3". onErrorConversion removes it.
        view.showDialog(selectedOutputFormat);
        view.setConversionDialogInputFormat(selectedInputFormat);
        view.addNewListItem(getOutputFile(), true);
        view.updateTextConverting(context.getString(R.string.starting));

        cloudConvertService.createConversionProcess(apiKey, selectedInputFormat, selectedOutputFormat,
                new CloudConvertService.CreateConversionCallback() {
                    @Override
                    public void onFailure(String message) {
                        onErrorConversion(message);
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        if (ended) return;
                        try {
                            fileProcessUrl = response.getString("url");
                        } catch (JSONException e) {
                            onErrorConversion(e.getMessage());
                            return;
                        }
                        // The use count only grows once process creation has succeeded.
                        prefUtil.addConversionUseCount(context);
                        prepareUploadingFile();
                    }
                });
    }

    private File getOutputFile() {
        return new File(downloadPath + "/" + selectedOutputName + "." + selectedOutputFormat);
    }

    public void prepareUploadingFile() {
        view.updateTextConverting(context.getString(R.string.uploading));
        // A document id such as "primary:Ringtones/chime.m4a" keeps only its last part.
        String[] segments = getSourceUri().getLastPathSegment().split("/");
        String fileName = segments[segments.length - 1];

        // Make sure the uploaded name ends with the selected input format: "track" and
        // "track.wav" (input mp3) become "track.mp3" and "track.wav.mp3".
        String extension = fileName.substring(fileName.lastIndexOf(".") + 1);
        Timber.d("checkExtension %s", extension);
        if (!extension.equals(selectedInputFormat) || !fileName.contains(".")) {
            fileName += "." + selectedInputFormat;
        }

        cloudConvertService.prepareUploadFile(inputStream, fileName,
                new CloudConvertService.PrepareUploadingFileCallback() {
                    @Override
                    public void onFailure(String message) {
                        onErrorConversion(message);
                    }

                    @Override
                    public void onSuccess(String fileName, File newFile) {
                        if (!ended) startCloudConvertUploading(newFile, fileName);
                    }
                });
    }

    public void startCloudConvertUploading(File file, String fileName) {
        cloudConvertService.createUploadProcess(selectedOutputFormat, file, fileProcessUrl, fileName,
                new CloudConvertService.UploadFileCallback() {
                    @Override
                    public void onCreateUploadProcess(String url) {
                        cloudConvertService.setUrl(url);
                    }

                    @Override
                    public void onUpload(int percent) {
                        if (!ended) view.setConversionDialogPercentage(percent);
                    }

                    @Override
                    public void onFailure(String message) {
                        onErrorConversion(message);
                    }

                    @Override
                    public void onFinishUpload() {
                        if (ended) return;
                        // Polling starts only after the whole upload has finished.
                        view.setConversionDialogPercentage(0);
                        view.updateTextConverting(context.getString(R.string.converting));
                        startCloudConvertProcess();
                    }
                });
    }

    /**
     * The status is checked 3500 ms after the upload, then every 3500 ms until "finished".
     */
    public void startCloudConvertProcess() {
        handler.postDelayed(this::updateCloudConvertProgress, 3500);
    }

    public void updateCloudConvertProgress() {
        if (ended) return;
        cloudConvertService.updateConversionProgress(fileProcessUrl, new CloudConvertService.ConvertFileCallback() {
            @Override
            public void onFailure(String message) {
                onErrorConversion(message);
            }

            @Override
            public void onUpdateProgress(JSONObject response) {
                Log.d("updateConversion", response.toString());
                try {
                    // A missing "step" or "output" key takes the error path.
                    if (response.getString("step").equals("finished")) {
                        startCloudConvertDownload(response.getJSONObject("output").getString("url"));
                    } else {
                        startCloudConvertProcess();
                    }
                } catch (JSONException e) {
                    onErrorConversion(e.getMessage());
                }
            }

            @Override
            public void onFinishConversion() {
            }
        });
    }

    public void startCloudConvertDownload(String url) {
        if (ended) return;
        view.updateTextConverting(context.getString(R.string.downloading));
        cloudConvertService.downloadFile(url, new CloudConvertService.DownloadFileCallback() {
            @Override
            public void onDownload(int percent) {
                if (!ended) view.setConversionDialogPercentage(percent);
            }

            @Override
            public void onFailure(String message) {
                onErrorConversion(message);
            }

            @Override
            public void onFinishDownload(File file) {
                if (!ended) onFinishDownloadFile(file);
            }
        });
    }

    /**
     * Copies the downloaded temp file to downloadPath under the chosen name and format.
     */
    public void onFinishDownloadFile(File file) {
        FileUtil.writeDownloadConvertedFile(downloadPath, selectedOutputName, selectedOutputFormat, file, new FileUtil.CopyFileCallback() {
            @Override
            public void onFailure(String message) {
                onErrorConversion(message);
            }

            @Override
            public void onSuccess(String finishedFilePath) {
                // From here on, currentFile points at the written output, not at the source.
                currentFile = new File(finishedFilePath);
                ended = true;
                view.setCurrentFile(currentFile);
                view.setConversionDialogStatus(AlertDialogApps.STATUS_FINISHED);
                view.setConversionDialogFile(currentFile);
                view.updateListItemView();
                view.publishConvertedFile(Uri.fromFile(currentFile));
            }
        });
    }

    /**
     * A cancel (the dialog's cancel button, or setProcessCanceled) reaches here as a failure of the
     * running request. The dialog has closed itself then, so only the entry goes and a toast shows;
     * any other failure shows the error and its message.
     */
    public void onErrorConversion(String message) {
        if (ended) return;
        ended = true;
        handler.removeCallbacksAndMessages(null);
        if (AlertDialogApps.cancelButtonPressed) {
            AlertDialogApps.cancelButtonPressed = false;
            view.deleteItemFromList();
            Toast.makeText(context, R.string.conversion_canceled, Toast.LENGTH_LONG).show();
        } else {
            view.setConversionDialogStatus(AlertDialogApps.STATUS_ERROR);
            view.updateTextConverting(context.getString(R.string.conversion_error));
            view.dismissConversionPanelDialog(message == null || message.isEmpty()
                    ? context.getString(R.string.conversion_error) : message);
            view.deleteItemFromList();
        }
    }

    /**
     * Stops the conversion: the request running (or the next poll) reports the cancel.
     */
    public void setProcessCanceled() {
        AlertDialogApps.cancelButtonPressed = true;
    }

    /**
     * Only for non-premium users. The premium prompt shows when the stored use count is exactly 1
     * or 3.
     */
    public void processAdvertisementBeforeStartConversion() {
        if (!isUserPremium) {
            int conversionUseCount = prefUtil.getConversionUseCount(context);
            if (conversionUseCount == 1 || conversionUseCount == 3) {
                view.showPremium();
            }
            Log.d("adsCount", "" + prefUtil.getAdsCount());
            prefUtil.increaseAdsCount();
        }
    }
}
