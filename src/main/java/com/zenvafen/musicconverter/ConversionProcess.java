package com.zenvafen.musicconverter;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.zenvafen.musicconverter.config.AppConfigServiceRxWrapper;
import com.zenvafen.musicconverter.folder.single.vp.FolderSingleView;
import com.zenvafen.musicconverter.home.AlertDialogApps;
import com.zenvafen.musicconverter.home.vp.HomeContract;
import com.zenvafen.musicconverter.service.CloudConvertService;
import com.zenvafen.musicconverter.util.FileUtil;
import com.zenvafen.musicconverter.util.PrefUtil;

import io.reactivex.observers.DisposableCompletableObserver;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Runs one conversion in order: create a remote process, upload, poll, download, then write the
 * result. Progress goes to exactly one view: homeView when it is set, otherwise folderView. Each
 * constructor leaves the other view null.
 */
public class ConversionProcess {

    private String downloadPath;
    private String selectedInputFormat;
    private String selectedOutputFormat;
    private String selectedOutputName;
    private String fileProcessUrl;
    private String fileUploadUrl;
    private String fileDownloadUrl;
    private File currentFile;
    private FileUtil fileUtil;
    private InputStream inputStream;
    private PrefUtil prefUtil;
    private AppConfigServiceRxWrapper appConfigServiceRxWrapper;
    private CloudConvertService cloudConvertService;
    private Context context;
    private boolean isUserPremium;
    private HomeContract.View homeView;
    private FolderSingleView folderView;

    /**
     * Used from the home screen. The output folder is fixed to FileUtil.defaultPath.
     */
    public ConversionProcess(Context context, AppConfigServiceRxWrapper appConfigServiceRxWrapper, PrefUtil prefUtil,
                      CloudConvertService cloudConvertService, HomeContract.View homeView, File currentFile,
                      String selectedInputFormat, String selectedOutputFormat, FileUtil fileUtil, String selectedOutputName,
                      boolean isUserPremium){
        this.context = context;
        this.appConfigServiceRxWrapper = appConfigServiceRxWrapper;
        this.prefUtil = prefUtil;
        this.cloudConvertService = cloudConvertService;
        this.homeView = homeView;
        this.folderView = null;
        this.downloadPath = FileUtil.defaultPath;
        this.currentFile = currentFile;
        this.selectedInputFormat = selectedInputFormat;
        this.selectedOutputFormat = selectedOutputFormat;
        this.fileUtil = fileUtil;
        this.selectedOutputName = selectedOutputName;
        this.isUserPremium = isUserPremium;
    }

    /**
     * Used from a folder screen, which passes its own output folder.
     */
    public ConversionProcess(Context context, AppConfigServiceRxWrapper appConfigServiceRxWrapper, PrefUtil prefUtil,
                             CloudConvertService cloudConvertService, FolderSingleView folderSingleView, File currentFile,
                             String downloadPath, String selectedInputFormat, String selectedOutputFormat, FileUtil fileUtil,
                             String selectedOutputName, boolean isUserPremium) {
        this.context = context;
        this.appConfigServiceRxWrapper = appConfigServiceRxWrapper;
        this.prefUtil = prefUtil;
        this.cloudConvertService = cloudConvertService;
        this.homeView = null;
        this.folderView = folderSingleView;
        this.downloadPath = downloadPath;
        this.currentFile = currentFile;
        this.selectedInputFormat = selectedInputFormat;
        this.selectedOutputFormat = selectedOutputFormat;
        this.fileUtil = fileUtil;
        this.selectedOutputName = selectedOutputName;
        this.isUserPremium = isUserPremium;
    }

    /**
     * The stream opened here is stored in a field and uploaded later by prepareUploadingFile, so
     * this must run before the upload starts. If the stream cannot be opened, the trace is printed
     * and no view is told.
     */
    public void startConversion (File file) {
        String inputFormat = selectedInputFormat;
        String outputFormat = selectedOutputFormat;
        try {
            inputStream = context.getContentResolver().openInputStream(Uri.parse(file.getPath()));
            // For aac input, only the listed outputs go ahead. Any other output returns silently,
            // with no dialog shown.
            if (inputFormat.equals("aac")) {
                if ((outputFormat.equals("flac")) || (outputFormat.equals("ogg")) ||
                        (outputFormat.equals("wav")) || (outputFormat.equals("png")) ||
                        (outputFormat.equals("mp3")) || (outputFormat.equals("m4a")) ||
                        (outputFormat.equals("wma"))) {
                    createCloudConvertProcess(file);
                }
            } else {
                createCloudConvertProcess(file);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    public void createCloudConvertProcess(File file) {
        // Re-enters itself once the config has downloaded. The return below keeps the API key from
        // being read before the config exists.
        if (!prefUtil.isAppConfigReady()) {
            appConfigServiceRxWrapper.downloadConfigIfNeeded(new DisposableCompletableObserver() {
                @Override
                public void onComplete() {
                    createCloudConvertProcess(file);
                }

                @Override
                public void onError(Throwable e) {
                    if (homeView != null) {
                        homeView.showSomethingWentWrong();
                    }else{
                        folderView.showSomethingWentWrong();
                    }
                }
            });
            return;
        }

        String apiKey = prefUtil.getAppConfig().getKeys().getCloudConvertKey();

            // The dialog and a placeholder list entry are added before the request is made. For
            // example, name "song" and format "mp3" give downloadPath + "/song.mp3". On any
            // failure, onErrorConversion removes the entry again.
            if (homeView != null) {
                homeView.showDialog(selectedOutputFormat);
                homeView.setConversionDialogInputFormat(selectedInputFormat);
                homeView.addNewListItem(
                        new File(downloadPath + "/" + selectedOutputName + "." + selectedOutputFormat), true);
            }else{
                folderView.showDialog(selectedOutputFormat);
                folderView.setConversionDialogInputFormat(selectedInputFormat);
                folderView.addNewListItem(
                        new File(downloadPath + "/" + selectedOutputName + "." + selectedOutputFormat), true);
            }

        cloudConvertService.createConversionProcess(apiKey, selectedInputFormat, selectedOutputFormat,
                new CloudConvertService.CreateConversionCallback() {
                    @Override
                    public void onFailure(String message) {
                        onErrorConversion(currentFile, message);
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        try {
                            fileProcessUrl = response.getString("url");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        prepareUploadingFile(file);
                        // The use count only grows once process creation has succeeded.
                        // processAdvertisementBeforeStartConversion reads this count.
                        prefUtil.addConversionUseCount(context);
                    }
                });
    }

    public void prepareUploadingFile(File file) {
        if (homeView != null){
            homeView.updateTextConverting(context.getResources().getString(R.string.uploading));
        }else{
            folderView.updateTextConverting(context.getResources().getString(R.string.uploading));
        }
        Uri uri = Uri.parse(file.getAbsolutePath());
        String uriSegment = uri.getLastPathSegment();
        // This local array hides the fileUtil field for the rest of the method.
        String[] fileUtil = uriSegment.split("/");
        String fileName = fileUtil[fileUtil.length - 1];

        // With no dot, lastIndexOf gives -1, so the whole name is taken. It never matches the
        // format, so the format is appended: "track" becomes "track.mp3". A mismatch is also
        // appended: "track.wav" with input mp3 becomes "track.wav.mp3". A trailing dot, as in
        // "track.", gives an empty extension and "track..mp3".
        String checkExtension = fileName.substring(fileName.lastIndexOf(".") + 1);
        Log.d("checkExtension", checkExtension);

        // Make sure the uploaded name ends with the selected input format
        if (!checkExtension.equals("")) {
            Timber.d("checkExtension %s", checkExtension);
            if (!checkExtension.equals(selectedInputFormat)) {
                fileName += "." + selectedInputFormat;
            }
        }else{
            fileName += "." + selectedInputFormat;
        }

        cloudConvertService.prepareUploadFile(inputStream, fileName,
                new CloudConvertService.PrepareUploadingFileCallback() {
                    @Override
                    public void onFailure(String message) {
                        onErrorConversion(currentFile, message);
                    }

                    @Override
                    public void onSuccess(String fileName, File newFile) {
                        // Errors and the following steps use the currentFile field, not the file
                        // argument of this method.
                        startCloudConvertUploading(currentFile, newFile, fileName);
                    }
                });
    }

    public void startCloudConvertUploading(File file) {

    }

    public void startCloudConvertUploading(File currentFile, File file, String fileName) {
        // A one-slot array, so the anonymous callback can store the URL it receives.
        String[] url = new String[1];
            cloudConvertService.createUploadProcess(selectedOutputFormat, file, fileProcessUrl, fileName,
                    new CloudConvertService.UploadFileCallback() {
                        @Override
                        public void onCreateUploadProcess(String getUrl) {
                            url[0] = getUrl;
                            cloudConvertService.setUrl(url[0]);
                            fileUploadUrl = url[0];
                        }

                        @Override
                        public void onUpload(int byteRead) {
                            if (homeView != null){
                                homeView.setConversionDialogPercentage(byteRead);
                            }else{
                                folderView.setConversionDialogPercentage(byteRead);
                            }
                        }

                        @Override
                        public void onFailure(String message) {
                            onErrorConversion(currentFile, message);
                        }

                        @Override
                        public void onFinishUpload() {
                            // Polling starts only after the whole upload has finished.
                            startCloudConvertProcess(currentFile,"");
                        }
                    });
    }

    public void startCloudConvertProcess (File file, String fileUploadUrl) {
        // A Handler created with no Looper argument binds to the calling thread's Looper, so this
        // thread needs one. The first status check comes 3500 ms after the upload.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                updateCloudConvertProgress(file, fileUploadUrl);
            }
        }, 3500);
    }

    public void updateCloudConvertProgress(File file, String fileUploadUrl){
        // Always polls the stored fileProcessUrl. The fileUploadUrl argument is only passed on to
        // the next poll.
        cloudConvertService.updateConversionProgress(this.fileProcessUrl, new CloudConvertService.ConvertFileCallback() {
            @Override
            public void onFailure(String message) {
                onErrorConversion(file, message);
            }

            @Override
            public void onUpdateProgress(JSONObject response) {
                Log.d("updateConversion", response.toString());
                try {
                    // Repeats every 3500 ms until step is "finished". There is no attempt limit. A
                    // missing "step" or "output" key throws JSONException and takes the error
                    // path.
                    if ((response.getString("step")).equals("finished")) {
                        JSONObject output = response.getJSONObject("output");
                        fileDownloadUrl = output.getString("url");
                        startCloudConvertDownload(file,output.getString("url"));
                    }else {
                        // Poll again until the conversion reports it has finished
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                updateCloudConvertProgress(file, fileUploadUrl);
                            }
                        }, 3500);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onErrorConversion(file,e.getMessage());
                }
            }

            @Override
            public void onFinishConversion() {

            }
        });
    }

    public  void startCloudConvertDownload(File file, String url){
        if (homeView != null){
            homeView.updateTextConverting(context.getResources().getString(R.string.downloading));
        }else{
            folderView.updateTextConverting(context.getResources().getString(R.string.downloading));
        }
        cloudConvertService.downloadFile(url, new CloudConvertService.DownloadFileCallback() {
            @Override
            public void onDownload(int byteSize) {
                if (homeView != null){
                    homeView.setConversionDialogPercentage(byteSize);
                }else{
                    folderView.setConversionDialogPercentage(byteSize);
                }
            }

            @Override
            public void onFailure(String message) {
                onErrorConversion(file, message);
            }

            @Override
            public void onFinishDownload(File file1) {
                onFinishDownloadFile(file,file1);
            }
        });
    }

    public void onUploadFile(File file, int upload) {
        if (homeView != null){
            homeView.showPercentage(upload);
            homeView.setConversionDialogPercentage(upload);
        }else {
            folderView.showPercentage(upload);
            folderView.setConversionDialogPercentage(upload);
        }
    }

    public void onDownloadFile(File file, int download) {
        if (homeView != null){
            homeView.showPercentage(download);
            homeView.setConversionDialogPercentage(download);
        }else{
            folderView.showPercentage(download);
            folderView.setConversionDialogPercentage(download);
        }
    }

    public void onFinishDownloadFile(final File fileInput, File file) {
        // Copies the downloaded temp file to downloadPath under the chosen name and format.
        fileUtil.writeDownloadConvertedFile(downloadPath,selectedOutputName, selectedOutputFormat, file, new FileUtil.CopyFileCallback() {
            @Override
            public void onFailure(String message) {
                onErrorConversion(fileInput,message);
            }

            @Override
            public void onSuccess(String urlFinishedFile) {
                // From here on, currentFile points at the written output, not at the source.
                currentFile = new File(urlFinishedFile);
                if (homeView != null){
                    homeView.setCurrentFile(currentFile);
                    // Dialog and list updates are posted to the UI thread, which Android views
                    // require.
                    homeView.getFragmentActivity().runOnUiThread(() -> {
                        homeView.setConversionDialogStatus("STATUS FINISHED");
                        homeView.setConversionDialogFile(currentFile);
                        homeView.updateListItemView();
                    });
                }else{
                    folderView.setCurrentFile(currentFile);
                    folderView.getActivity().runOnUiThread(() -> {
                        folderView.setConversionDialogStatus("STATUS FINISHED");
                        folderView.setConversionDialogFile(currentFile);
                        folderView.updateConvertedFileList();
                    });
                }
            }
        });
    }

    public void onErrorConversion(File file, String message) {
        // The cancel flag is static and shared. It is cleared on the first failure after a cancel,
        // so later failures show as errors again. Cancelling dismisses the dialog with an empty
        // message and shows a toast instead of the error text.
        if (AlertDialogApps.cancelButtonPressed) {
            AlertDialogApps.cancelButtonPressed = false;
            if (homeView != null) {
                homeView.dismissConversionPanelDialog("");
                homeView.deleteItemFromList();
            }else {
                folderView.dismissConversionPanelDialog("");
                folderView.deleteItemFromList();
            }
            Toast toast = Toast.makeText(context, R.string.conversion_canceled, Toast.LENGTH_LONG);
            toast.show();
        } else {
            if (homeView != null) {
                homeView.setConversionDialogStatus("STATUS ERROR");
                homeView.updateTextConverting(context.getResources().getString(R.string.conversion_error));
                homeView.dismissConversionPanelDialog(message);
                homeView.deleteItemFromList();
            }else{
                folderView.setConversionDialogStatus("STATUS ERROR");
                folderView.updateTextConverting(context.getResources().getString(R.string.conversion_error));
                folderView.dismissConversionPanelDialog(message);
                folderView.deleteItemFromList();
            }
        }
    }

    /**
     * Only for non-premium users. The premium prompt shows when the stored use count is exactly 1
     * or 3. Counts from 0 upward hit each of those at most once.
     */
    public void processAdvertisementBeforeStartConversion() {
        if (!isUserPremium) {
            int conversionUseCount = prefUtil.getConversionUseCount(context);
            int adsCount = prefUtil.getAdsCount();
            if (conversionUseCount == 1 || conversionUseCount == 3) {
                if (homeView != null) {
                    homeView.showPremium();
                }else{
                    folderView.showPremium();
                }
            }

            // Logs the value read before the increment on the next line.
            Log.d("adsCount",""+adsCount);
            prefUtil.increaseAdsCount();
        }
    }
}
