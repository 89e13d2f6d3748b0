/*
 * Drives a remote file conversion over HTTP with loopj's AsyncHttpClient: it starts a process on
 * the configured server, creates an upload slot and pushes the file, fetches status, downloads the
 * result, and copies an input stream into the app cache before upload. Each call is asynchronous,
 * uses a fresh client and reports only through its matching callback interface. The success and
 * progress handlers read the shared static AlertDialogApps.cancelButtonPressed flag. Once that
 * flag is set, they report onFailure with the conversion_canceled string, but the code never
 * aborts a request. Scheme-relative server URLs get their scheme from scheme(), and
 * createUploadProcess chains straight into uploadFile with the same callback.
 */
package com.zenvafen.musicconverter.service;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.common.net.UrlEscapers;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.zenvafen.musicconverter.R;
import com.zenvafen.musicconverter.home.AlertDialogApps;
import com.zenvafen.musicconverter.util.ServerSettings;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This service uses CloudConvert API to convert files.
 */
public class CloudConvertService {

    private final String LOG_TAG = "CloudConvertAPI";
    /**
     * Built from ServerSettings.baseUrl() when the instance is created, so if that value changes
     * later only services constructed afterwards see it.
     */
    private final String URL_START_PROCESS = ServerSettings.baseUrl() + "/process";
    private final String CONVERT_BASE_URL = "https://api.cloudconvert.com/convert";

    /**
     * Result of createConversionProcess: either the parsed JSON reply or a message (server error
     * text, parser message, empty string or the cancel string).
     */
    public interface CreateConversionCallback {
        void onSuccess(JSONObject response);
        void onFailure(String message);
    }

    public interface FileConversionCallback {
        void onUpload(int percent);

        void onUploadBegan();

        void onUploadFinished();

        void onWaitBegan();

        void onWaitFinished();

        void onDownload(int percent);

        void onDownloadBegan();

        void onDownloadFinished();

        void onSuccess(File outputFile);

        void onFailure(String message);
    }

    /**
     * Used by updateConversionProgress, which hands each status reply to onUpdateProgress as
     * parsed JSON.
     */
    public interface ConvertFileCallback {
        void onUpdateProgress(JSONObject response);
        void onFinishConversion();
        void onFailure(String message);
    }

    /**
     * Shared by createUploadProcess and uploadFile: onCreateUploadProcess gets the server's upload
     * URL before the transfer starts, then onUpload percentages and onFinishUpload follow.
     */
    public interface UploadFileCallback {
        void onCreateUploadProcess(String urlFileUpload);
        void onFinishUpload();
        void onUpload(int percent);
        void onFailure(String message);
    }

    /**
     * Used by downloadFile; onFinishDownload receives the file the response body was written to.
     */
    public interface DownloadFileCallback {
        void onDownload(int percent);
        void onFinishDownload(File file);
        void onFailure(String message);
    }

    /**
     * Used by prepareUploadFile; onSuccess returns the name it was given together with the cached
     * copy.
     */
    public interface PrepareUploadingFileCallback {
        void onSuccess(String fileName, File file);
        void onFailure(String message);
    }

    private String url;
    private Context context;

    /**
     * The context resolves the failure strings, supplies the cache directory for prepareUploadFile
     * and lets the download handler create its target file.
     */
    public CloudConvertService (Context context) {
        this.context = context;
    }

    /**
     * The server hands out scheme-relative URLs ("//host/..."); they take the scheme of the
     * configured server (ServerSettings), e.g. "https:" or "http:".
     */
    private static String scheme() {
        String base = ServerSettings.baseUrl();
        return base.substring(0, base.indexOf("//"));
    }

    private int getProgressPercentage(long progress, long total) {
        // Integer percent truncated toward zero: 512 of 2048 gives 25, and 2047 of 2048 gives 99.
        // With a total of zero, zero progress gives NaN, which is cast to 0, and any other
        // progress gives Infinity, which is cast to Integer.MAX_VALUE.
        return (int) ((double) progress * 1.0 / (double) total * 100.0);
    }

    public void createConversionProcess(String apiKey, final String inputFormat,
                                        final String outputFormat, final CreateConversionCallback callback) {
        // Sends the API key and both format names as a form-encoded POST to URL_START_PROCESS.
        RequestParams requestParams = new RequestParams();
        requestParams.add("apikey", apiKey);
        requestParams.add("inputformat", inputFormat);
        requestParams.add("outputformat", outputFormat);

        AsyncHttpClient client = new AsyncHttpClient();
        client.post(URL_START_PROCESS, requestParams, new AsyncHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();
                Log.d("START_PROCESS", "input: " + inputFormat + ", output: " + outputFormat);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                Log.d("START_PROCESS", "SUCCESS: " + new String(responseBody));

                try {

                    // The cancel flag is checked only after the server has answered, so the
                    // request has already been sent when cancellation is reported.
                    if (!AlertDialogApps.cancelButtonPressed) {
                        // A body that is not valid JSON throws JSONException and ends in onFailure
                        // with the parser's message.
                        callback.onSuccess(new JSONObject(new String(responseBody)));
                    } else {
                        callback.onFailure(context.getResources().getString(R.string.conversion_canceled));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onFailure(e.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // A JSON body holding "code" and "error" is reported as "code : error", other JSON
                // as its text. A null or non-JSON body reaches onFailure with an empty string. The
                // thrown RuntimeException only routes the parsed case into the shared catch block.
                JSONObject jObjError = null;
                String errorMessage = null;
                try {
                    jObjError = new JSONObject(new String(responseBody));

                    errorMessage = jObjError.getString("code") + " : " + jObjError.getString("error");

                    throw new RuntimeException();
                } catch (Exception e) {
                    Log.d("Error", e.toString());
                    error.printStackTrace();
                    if (jObjError != null){
                        if (errorMessage != null) {
                            callback.onFailure(errorMessage);
                        } else {
                            callback.onFailure(jObjError.toString());
                        }
                    } else {
                        callback.onFailure("");
                    }
                }
            }
        });
    }

    /**
     * Asks the server at the scheme-relative urlUploadFile for an upload slot (input=upload plus
     * the target format), then uploads uploadingFile under the name targetFile.
     */
    public void createUploadProcess(String outputFormat, final File uploadingFile, String urlUploadFile,
                                    final String targetFile, final UploadFileCallback callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("input", "upload");
        requestParams.add("outputformat", outputFormat);

        AsyncHttpClient client = new AsyncHttpClient();
        // 600000 ms, ten minutes, applied to loopj's connect and response timeouts.
        client.setTimeout(600000);
        client.post(scheme() + urlUploadFile, requestParams, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                Log.d("Create upload", new String(responseBody));

                try {
                    if (!AlertDialogApps.cancelButtonPressed) {
                        JSONObject jsonResponse = new JSONObject(new String(responseBody));
                        // A reply without upload.url throws JSONException and ends in onFailure
                        // before any upload starts.
                        String uploadURL = jsonResponse.getJSONObject("upload").getString("url");
                        callback.onCreateUploadProcess(uploadURL);

                        String targetUploadURL = scheme() + uploadURL + "/" + targetFile;
                        targetUploadURL = UrlEscapers.urlFragmentEscaper().escape(targetUploadURL);
                        // Reuses the same callback, so onUpload and onFinishUpload follow
                        // onCreateUploadProcess.
                        uploadFile(targetUploadURL, uploadingFile, callback);
                    } else {
                        callback.onFailure(context.getResources().getString(R.string.conversion_canceled));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onFailure(e.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Same error reporting as the start-process handler: "code : error", the raw JSON,
                // or an empty string.
                JSONObject jObjError = null;
                String errorMessage = null;
                try {
                    jObjError = new JSONObject(new String(responseBody));

                    errorMessage = jObjError.getString("code") + " : " + jObjError.getString("error");

                    throw new RuntimeException();
                } catch (Exception e) {
                    Log.d("Error", e.toString());
                    error.printStackTrace();
                    if (jObjError != null){
                        if (errorMessage != null) {
                            callback.onFailure(errorMessage);
                        } else {
                            callback.onFailure(jObjError.toString());
                        }
                    } else {
                        callback.onFailure("");
                    }
                }
            }
        });
    }

    /**
     * Fetches the JSON status at a scheme-relative url once per call, so repeated status checks
     * need repeated calls.
     */
    public void updateConversionProgress(String url, final ConvertFileCallback callback) {
        Log.d("Conversion", "update: " + scheme() + url);

        AsyncHttpClient client = new AsyncHttpClient();
        client.get(scheme() + url, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                try {
                    if (!AlertDialogApps.cancelButtonPressed) {
                        callback.onUpdateProgress(new JSONObject(new String(responseBody)));
                    } else {
                        callback.onFailure(context.getResources().getString(R.string.conversion_canceled));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onFailure(e.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                JSONObject jObjError = null;
                String errorMessage = null;
                try {
                    jObjError = new JSONObject(new String(responseBody));

                    errorMessage = jObjError.getString("code") + " : " + jObjError.getString("error");

                    throw new RuntimeException();
                } catch (Exception e) {
                    Log.d("Error", e.toString());
                    error.printStackTrace();
                    if (jObjError != null){
                        if (errorMessage != null) {
                            callback.onFailure(errorMessage);
                        } else {
                            callback.onFailure(jObjError.toString());
                        }
                    } else {
                        callback.onFailure("");
                    }
                }
            }
        });
    }

    /**
     * urlUploadFile must already be a full URL, since no scheme is prefixed here;
     * createUploadProcess passes one that is already escaped.
     */
    public void uploadFile(String urlUploadFile, final File fileWillBeUploaded, final UploadFileCallback callback) {
        try {
            Log.d("upload url", urlUploadFile);
            Log.d("upload file", fileWillBeUploaded.getAbsolutePath());

            RequestParams params = new RequestParams();
            // The body is multipart/form-data with the file in a part named "file", and it is sent
            // with PUT rather than POST.
            params.setForceMultipartEntityContentType(true);
            // put throws FileNotFoundException for a missing file, and the outer catch turns that
            // into onFailure.
            params.put("file", fileWillBeUploaded);

            AsyncHttpClient client = new AsyncHttpClient();
            client.setTimeout(600000);
            client.put(urlUploadFile, params, new AsyncHttpResponseHandler() {

                @Override
                public void onProgress(long bytesWritten, long totalSize) {
                    // After the cancel flag is set, each progress report goes to onFailure instead
                    // of onUpload while the transfer continues.
                    if (!AlertDialogApps.cancelButtonPressed) {
                        super.onProgress(bytesWritten, totalSize);
                        callback.onUpload(getProgressPercentage(bytesWritten, totalSize));
                    } else {
                        callback.onFailure(context.getResources().getString(R.string.conversion_canceled));
                    }
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                    if (!AlertDialogApps.cancelButtonPressed) {
                        Log.d("UPLOAD", new String(responseBody));
                        // The local file is deleted only after a successful, uncancelled upload; a
                        // failed delete is only logged.
                        boolean deleted = fileWillBeUploaded.delete();
                        Log.d("DELETE", "delete: " + fileWillBeUploaded.getAbsolutePath()
                                + ": " + deleted);
                        callback.onFinishUpload();
                    } else {
                        callback.onFailure(context.getResources().getString(R.string.conversion_canceled));
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
                    JSONObject jObjError = null;
                    String errorMessage = null;
                    try {
                        jObjError = new JSONObject(new String(responseBody));

                        errorMessage = jObjError.getString("code") + " : " + jObjError.getString("error");

                        throw new RuntimeException();
                    } catch (Exception e) {
                        Log.d("Error", e.toString());
                        throwable.printStackTrace();
                        if (jObjError != null){
                            if (errorMessage != null) {
                                callback.onFailure(errorMessage);
                            } else {
                                callback.onFailure(jObjError.toString());
                            }
                        } else {
                            callback.onFailure("");
                        }

                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(e.getMessage());
        }
    }

    /**
     * Downloads from a scheme-relative url into a file and sends progress percentages to
     * onDownload.
     */
    public void downloadFile(String downloadUrl, final DownloadFileCallback callback) {
        AsyncHttpClient client = new AsyncHttpClient();
        // FileAsyncHttpResponseHandler writes the body to a temporary file it creates through the
        // context, and onSuccess receives that file.
        client.get(scheme() + downloadUrl, new FileAsyncHttpResponseHandler(context) {

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                try {
                    // The throwable is wrapped only so that its text gets logged; the callback
                    // gets the original message, which can be null.
                    throw new RuntimeException(throwable);
                } catch (Exception e) {
                    Log.d("Error", e.toString());
                    callback.onFailure(throwable.getMessage());
                }
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                if (!AlertDialogApps.cancelButtonPressed) {
                    super.onProgress(bytesWritten, totalSize);
                    callback.onDownload(getProgressPercentage(bytesWritten, totalSize));
                } else {
                    callback.onFailure(context.getResources().getString(R.string.conversion_canceled));
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, File file) {
                if (!AlertDialogApps.cancelButtonPressed) {
                    callback.onFinishDownload(file);
                } else {
                    callback.onFailure(context.getResources().getString(R.string.conversion_canceled));
                }
            }
        });
    }

    /**
     * Copies inputStream on a background thread into the app cache as Cache/fileName, then
     * reports the copied file. On success the stream is read to the end and closed.
     */
    public void prepareUploadFile(final InputStream inputStream, final String fileName,
                               final PrepareUploadingFileCallback callback) {

        // Creates a new task on each call, because an AsyncTask runs only once; execute() runs
        // onPreExecute on the calling thread before the copy starts.
        AsyncTask<Void, Void, Boolean> copyInputStreamToCacheTask = new AsyncTask<Void, Void, Boolean>() {

            File cacheFolder, file;

            @Override
            protected void onPreExecute() {
                if (!AlertDialogApps.cancelButtonPressed) {
                    super.onPreExecute();

                    // The target is <cacheDir>/Cache/fileName, and FileOutputStream overwrites any
                    // existing file with that name.
                    cacheFolder = new File(context.getCacheDir() + File.separator + "Cache");
                    if (!cacheFolder.exists()) {
                        cacheFolder.mkdirs();
                    }
                    file = new File(cacheFolder + File.separator + fileName);
                } else {
                    // When cancelled, file stays null, so doInBackground fails on the null file
                    // and onPostExecute also reports no_space_on_device.
                    callback.onFailure(context.getResources().getString(R.string.conversion_canceled));
                }
            }

            @Override
            protected Boolean doInBackground(Void... params) {
                try {
                    OutputStream outputStream = new FileOutputStream(file);

                    int read = 0;
                    byte[] bytes = new byte[1024];

                    // Copies in 1 KB chunks until read returns -1.
                    while ((read = inputStream.read(bytes)) > 0) {
                        outputStream.write(bytes, 0, read);
                    }

                    outputStream.close();
                    inputStream.close();

                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }

            @Override
            protected void onPostExecute(Boolean success) {
                super.onPostExecute(success);
                // Any exception during the copy, not only a full disk, is reported with the
                // no_space_on_device string.
                if (success) {
                    callback.onSuccess(fileName, file);
                } else {
                    callback.onFailure(context.getResources().getString(R.string.no_space_on_device));
                }
            }
        };

        // Runs on AsyncTask's default executor; onPostExecute, and with it the callback, runs on
        // the main thread.
        copyInputStreamToCacheTask.execute();
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
