/*
 * Contract for a conversion engine that starts a conversion reporting progress, finish or error
 * through callbacks, cancels it, and checks format-pair support.
 */
package com.sellevex.converters.core

import com.sellevex.converters.model.ConversionData
import java.io.File

interface Converter {
    fun cancelConversion()
    fun startConversion(
        conversionData: ConversionData,
        onConversionProgress: (Int, Status) -> Unit,
        onConversionFinish: (File) -> Unit,
        onError: (Exception) -> Unit
    )
    suspend fun canConvert(inputFormat: String, outputFormat: String): Boolean
}
