package com.sellevex.converters.cloud.api.retrofit.interfaces

import com.sellevex.converters.cloud.api.dto.format.Formats
import com.sellevex.converters.cloud.api.dto.job.JobRequest
import com.sellevex.converters.cloud.api.dto.job.response.JobResponseWrapper
import com.sellevex.converters.cloud.api.dto.task.response.TaskResponseWrapper
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Cloud service endpoints
 **/
interface ICloudService {
    /**
     * Values are const so annotation arguments can use them.
     */
    companion object {
        /**
         * Sent next to the filters map, so a filters entry with this key would add a second
         * "alternatives" parameter.
         */
        const val ALTERNATIVES_FIELD = "alternatives"
        /**
         * showTask sends "payload" here unless the caller passes another value.
         */
        const val INCLUDE_FIELD = "include"
        const val FIELD_ID = "id"

        /**
         * Seconds, used for both max-age and s-maxage of the formats request: 400000 s is about
         * 4.6 days. It must stay const to be interpolated into the annotation.
         */
        const val CACHE_FORMATS = 400000
    }

    /**
     * Get available formats list
     *
     * @param filters map of query params
     * @param alternatives Input and output both values are strings ("true" or "false"). Find the allowed aliases by calling GET /api/convert/formats. Here's an example how to set the parameter "alternatives" to "true": <br></br>
     * `{"alternatives": "true"}`
     *
     * @return Available formats.
     */
    @Headers("Cache-Control: public, max-age=$CACHE_FORMATS, s-maxage=$CACHE_FORMATS")
    @GET("convert/formats")
    suspend fun formats(
        @QueryMap filters: Map<String, String>,
        @Query(ALTERNATIVES_FIELD) alternatives: Boolean = true
    ): Formats

    /**
     * Get job status and results
     *
     * @param id Job ID
     * @return Job response
     */
    @GET("jobs/{$FIELD_ID}")
    suspend fun getJob(@Path(FIELD_ID) id: String): JobResponseWrapper

    /**
     * @param id Task ID
     * @return Task response with the task payload
     */
    @GET("tasks/{$FIELD_ID}/wait")
    suspend fun waitTask(@Path(FIELD_ID) id: String?): TaskResponseWrapper

    /**
     * This endpoint returns only when the job is finished or when it returns an error.
     *
     * @param id Job ID
     * @return Job response with tasks onFinish payload
     */
    @GET("jobs/{$FIELD_ID}/wait")
    suspend fun waitJob(@Path(FIELD_ID) id: String?): JobResponseWrapper

    /**
     * Show a task
     *
     * @param id Task ID
     * @param include Include the payload and server details in response. Example: <br></br> `[{include: "payload"}, {include: "server"}]`
     * @return Task response
     */
    @GET("tasks/{$FIELD_ID}")
    suspend fun showTask(
        @Path(FIELD_ID) id: String?,
        @Query(INCLUDE_FIELD) include: String = "payload"
    ): TaskResponseWrapper

    /**
     * Create a job
     *
     * @param request A job request
     * @return Job response
     */
    @POST("jobs")
    suspend fun createJob(@Body request: JobRequest): JobResponseWrapper

    /**
     * Delete a job and all associated tasks
     *
     * @param id Job id
     * @return The response body
     */
    @DELETE("jobs/{$FIELD_ID}")
    suspend fun deleteJob(@Path(FIELD_ID) id: String): Any
}
