/*
 * Runs file conversions through a remote conversion service behind the Converter interface. Each
 * startConversion hands the data and callbacks to a new CloudServiceTask, keeping only the latest
 * one so cancelConversion can reach it. canConvert checks the service's format list, fetched once
 * and kept in formatsFromApi. If that lookup throws, it falls back to a local list of output
 * formats.
 */
package com.sellevex.converters.cloud

import android.content.Context

import com.sellevex.converters.cloud.api.dto.format.Formats
import com.sellevex.converters.cloud.api.retrofit.createRetrofit
import com.sellevex.converters.cloud.api.retrofit.interfaces.ICloudService
import com.sellevex.converters.core.Converter
import com.sellevex.converters.core.Format
import com.sellevex.converters.core.Status
import com.sellevex.converters.model.ConversionData
import com.sellevex.converters.retrofit.DownHelperRetrofit

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CloudConverter(
    private val context: Context,
    apiKey: String,
    sandBox: Boolean = false,
    logHttp: Boolean = false,
): Converter {

    private val service = createRetrofit(apiKey, sandBox, logHttp).create(ICloudService::class.java)
    /**
     * Stays null until a fetch succeeds, so a failed fetch is tried again on the next call.
     */
    var formatsFromApi: Formats? = null
    private val upDownHelperRetrofit = DownHelperRetrofit(logHttp)
    /**
     * Only the newest task is held; cancelling is a no-op while this is null.
     */
    private var task: CloudServiceTask? = null

    private val formats = listOf(
        Format.DOC,
        Format.DOCX,
        Format.TXT,
        Format.ODT,
        Format.RTF,
        Format.JPG,
        Format.PNG
    )

    /**
     * Used only by the offline fallback, which checks the output format alone.
     */
    private val formatsString = formats.map { it.format }

    override fun cancelConversion() {
        task?.cancel()
    }

    override fun startConversion(
        conversionData: ConversionData,
        onConversionProgress: (Int, Status) -> Unit,
        onConversionFinish: (File) -> Unit,
        onError: (Exception) -> Unit,
    ) {
        // The task about to be replaced is cancelled first rather than just dropped.
        cancelConversion()
        task = CloudServiceTask(
            context = context,
            service = service,
            data = conversionData,
            retrofit = upDownHelperRetrofit,
            onConversionProgress = onConversionProgress,
            onConversionFinish = onConversionFinish,
            onError = onError
        )
    }

    override suspend fun canConvert(inputFormat: String, outputFormat: String): Boolean {
        return withContext(Dispatchers.IO) {
            // Any exception, such as a network failure, is caught and answered from the local
            // list.
            try {
                // Sends the query key "filter[operation]" with the value "convert".
                val apiFormats = getFormatsCache(
                    hashMapOf(
                        formatFilter("operation") to "convert"
                    )

                )
                // A null result or null data gives null here, which "== true" turns into false.
                apiFormats?.data?.any {
                    it.inputFormat == inputFormat
                            && it.outputFormat == outputFormat
                } == true


            } catch (e: Exception) {
                //Offline fun
                formatsString.contains(outputFormat)
            }
        }
    }

    internal suspend fun getFormatsCache(filters: Map<String, String>) : Formats? {
        // Filters only shape the first fetch; later calls return the cached list whatever they
        // pass.
        if(formatsFromApi == null) {
            formatsFromApi = service.formats(filters)
        }
        return formatsFromApi
    }

    private fun formatFilter(field: String): String {
        return "filter[$field]"
    }
}
