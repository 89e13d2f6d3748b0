package com.sellevex.converters.cloud.api.retrofit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * CloudConvert v2 client. The base URL is the System property "sellevex.converters.cloud.url" when
 * set, else the real (or sandbox) host.
 */
fun createRetrofit(apiKey: String, sandBox: Boolean = false, logHttp: Boolean = false): Retrofit =
    createRetrofit(
        System.getProperty("sellevex.converters.cloud.url")
            ?: if (sandBox) "https://api.sandbox.cloudconvert.com/v2/" else "https://api.cloudconvert.com/v2/",
        "Bearer $apiKey", logHttp
    )

/**
 * Retrofit with gson for [baseUrl], sending [authorization] as the Authorization header of every call.
 */
fun createRetrofit(baseUrl: String, authorization: String, logHttp: Boolean): Retrofit {
    val client = OkHttpClient.Builder()
        .addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", authorization).build()) }
    if (logHttp) client.addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY })
    return Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .client(client.build())
        .build()
}
