/*
 * Every call takes the full target URL through @Url, so the client's base URL is not used for
 * these requests.
 */
package com.sellevex.converters.retrofit.interfaces

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Upload to and download from absolute URLs handed out by a service.
 */
interface IUpDown {
    @Streaming
    @GET
    suspend fun getUrl(@Url url: String): ResponseBody

    /**
     * Each entry of params goes as its own form part next to the file part.
     */
    @Multipart
    @POST
    suspend fun uploadFile(
        @Url url: String,
        @PartMap params: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part file: MultipartBody.Part
    ): ResponseBody
}
