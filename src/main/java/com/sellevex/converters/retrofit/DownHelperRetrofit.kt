/*
 * Builds one Retrofit service at construction and uses it to download a URL into a file, or to
 * upload a file with text fields as multipart. Downloads report state through the returned flow.
 * Upload progress goes into a shared flow the caller supplies. logHttp turns on HTTP logging and
 * is also passed to the upload body.
 */
package com.sellevex.converters.retrofit

import com.sellevex.converters.network.Download
import com.sellevex.converters.network.Upload
import com.sellevex.converters.retrofit.extensions.downloadToFileWithProgress
import com.sellevex.converters.retrofit.interfaces.IUpDown
import com.sellevex.converters.retrofit.request.ProgressRequestBody
import com.google.gson.GsonBuilder
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class DownHelperRetrofit(private val logHttp : Boolean = false) {

    companion object{
        private const val file_key = "file"
    }

    private val service : IUpDown

    init {
        // This runs after the logHttp property is set, so createService sees the flag.
        this.service = createService()
    }

    suspend fun downloadFile(file: File, url : String): Flow<Download> {
        // The Download states come from the downloadToFileWithProgress extension, not from this
        // class.
        return service.getUrl(url).downloadToFileWithProgress(file)
    }

    suspend fun uploadFile(
        url: String,
        file: File,
        params : Map<String,String>,
        progressFlow : MutableSharedFlow<Upload>) {

        // progressFlow goes to the body wrapper, so any progress emission happens there.
        val progressBody = ProgressRequestBody(file, "application/octet-stream".toMediaType(),progressFlow,logHttp)
        // The file goes under the form field "file", with the file's own name as the filename.
        val body = MultipartBody.Part.createFormData(file_key, file.name, progressBody)

        val paramMap = HashMap<String, RequestBody>()

        for (entry in params.entries){
            // Each parameter becomes a plain-text part. An empty map sends only the file part.
            paramMap[entry.key] = entry.value.toRequestBody("text/plain".toMediaType())
        }

        // The service's result is not returned to the caller.
        service.uploadFile(url,paramMap,body)
    }

    private fun createService() : IUpDown {

        val client = OkHttpClient.Builder()

        if(logHttp){
            val interceptor = HttpLoggingInterceptor()
            // BODY level logs full request and response bodies, including the uploaded file bytes.
            interceptor.level = HttpLoggingInterceptor.Level.BODY
            client.addInterceptor(interceptor)
        }

        return Retrofit.Builder()
        .addConverterFactory(
            GsonConverterFactory.create(
                GsonBuilder()
                    .setLenient()
                    .create()
            )
        )
            .baseUrl("http://127.0.0.1/")
        .client(client.build())
        .build()
        .create(IUpDown::class.java)
    }
    
}
