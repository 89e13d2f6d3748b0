/*
 * Retrofit calls to create, poll and delete Zamzar jobs and to fetch result files. The client is
 * built through the shared createRetrofit, so its interceptor adds the Authorization header to
 * every request.
 */
package com.sellevex.converters.zamzar.api.retrofit.interfaces

import com.sellevex.converters.cloud.api.retrofit.createRetrofit
import com.sellevex.converters.zamzar.api.dto.job.response.JobResponse
import okhttp3.Credentials
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Streaming

/**
 * Zamzar v1 endpoints
 */
interface IZamzarService {
    /**
     * Reuses the CloudConvert client builder. Only the base URL and the Authorization value
     * differ.
     */
    companion object {
        /**
         * The base URL is the System property "sellevex.converters.zamzar.url" when set, else the
         * real (or sandbox) host. The key goes as the HTTP Basic user.
         */
        fun create(apiKey: String, sandBox: Boolean = false, logHttp: Boolean = false): IZamzarService =
            createRetrofit(
                System.getProperty("sellevex.converters.zamzar.url")
                    ?: if (sandBox) "https://sandbox.zamzar.com/v1/" else "https://api.zamzar.com/v1/",
                Credentials.basic(apiKey, ""), logHttp
            ).create(IZamzarService::class.java)
    }

    /**
     * target_format goes as a form part and the file as its own part. The returned id is the one
     * showJob and deleteJob take.
     */
    @Multipart
    @POST("jobs")
    suspend fun createJob(@Part("target_format") targetFormat: RequestBody, @Part file: MultipartBody.Part): JobResponse

    /**
     * statusFormatted turns the returned status into StatusZamzar, and firstTargetId gives the id
     * that getFile takes.
     */
    @GET("jobs/{id}")
    suspend fun showJob(@Path("id") id: String): JobResponse

    @DELETE("jobs/{id}")
    suspend fun deleteJob(@Path("id") id: String): JobResponse

    /**
     * Streamed like IUpDown.getUrl, so the body can be written to a file without being held in
     * memory.
     */
    @Streaming
    @GET("files/{id}/content")
    suspend fun getFile(@Path("id") id: String): ResponseBody
}
