package com.sellevex.converters.general

import android.content.Context
import com.sellevex.converters.core.Converter
import com.sellevex.converters.core.Format
import com.sellevex.converters.core.Status
import com.sellevex.converters.exception.ConverterException
import com.sellevex.converters.model.ConversionData
import com.sellevex.extensions.secureDelete
import java.io.File
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Manejar conversiones
 *
 * Esta clase permite conectar con uno o diversos conversores para de forma general permitir convertir
 * con todos. Es el receptor de las solicitudes de conversión que deberá reenviar a los conversores
 * que estén capacitados para hacerlo
 *
 * Si no hay un conversor que pueda realizar una conversión pero con la llegada de un nuevo conversor
 * / se añada una nueva actualización de un conversor, este formato se desbloqueará para que todas las
 * actualizaciones sean transparentes para las capas superiores.
 */
internal class GeneralConverter(private val context: Context, private val converters: List<Converter>) :
    Converter {

    companion object {
        private const val INTERMEDIATE_TEMP_FILE = "intermediate_temp_file"
    }

    /**
     * Forwards to every converter, because this class does not track which one is running.
     */
    override fun cancelConversion() {
        converters.forEach { it.cancelConversion() }
    }

    override fun startConversion(
        conversionData: ConversionData,
        onConversionProgress: (Int, Status) -> Unit,
        onConversionFinish: (File) -> Unit,
        onError: (Exception) -> Unit
    ) {
        // Reported on the caller's thread before any work moves to the IO dispatcher.
        onConversionProgress.invoke(0, Status.PREPROCESSING)
        startConversionInterno(
            conversionData,
            onConversionProgress,
            onConversionFinish,
            onError
        )
    }

    private fun startConversionInterno(
        conversionData: ConversionData,
        onConversionProgress: (Int, Status) -> Unit,
        onConversionFinish: (File) -> Unit,
        onError: (Exception) -> Unit
    ) {
        // Exceptions thrown inside the IO coroutine, including the ConverterException when no
        // engine fits, reach onError on the main dispatcher. A Throwable that is not an Exception
        // is wrapped first.
        val handler = CoroutineExceptionHandler { _, exception ->
            GlobalScope.launch(Dispatchers.Main) {
                if (exception is Exception)
                    onError(exception)
                else
                    onError(Exception(exception))
            }
        }
        GlobalScope.launch(
            Dispatchers.IO + handler
        ) {
            val converter = getConverter(conversionData.selectedInputFormat, conversionData.outputFormat)
            // With no direct converter, the job runs in two legs through PDF. PDF input is
            // excluded so this detour cannot recurse.
            if (converter != null) {
                converter.startConversion(
                    conversionData,
                    onConversionProgress,
                    onConversionFinish,
                    onError
                )
            } else if (conversionData.selectedInputFormat != Format.PDF.format && canConvert(
                    conversionData.selectedInputFormat,
                    conversionData.outputFormat
                )
            ) {
                // Convert to an intermediate PDF first, then from PDF to the requested output
                val pdfFile = createIntermediateFile(Format.PDF.format)
                // This leg's progress maps onto the full 0..100 range, always reported as
                // PREPROCESSING. Other statuses give 0-33, CONVERTING gives 33-67 and DOWNLOADING
                // gives 67-100. For example, 50 while CONVERTING gives 16.7 + 33.3 = 50.
                startConversionInterno(conversionData.copy(outputFormat = Format.PDF.format, destinationFile = pdfFile), { progress, status ->
                    var maxProgress = 100.0f / 3
                    var percent = progress.toFloat() / 3
                    when (status) {
                        Status.DOWNLOADING -> {
                            maxProgress *= 2
                            percent += maxProgress
                        }
                        Status.CONVERTING -> {
                            percent += maxProgress
                        }
                        else -> {}
                    }
                    onConversionProgress(percent.toInt(), Status.PREPROCESSING)
                }, {
                    // Second leg converts from PDF. The intermediate PDF is deleted before the
                    // final file is handed on.
                    startConversionInterno(
                        conversionData.copy(selectedInputFormat = Format.PDF.format, sourceFile = it),
                        onConversionProgress,
                        { destination ->
                            pdfFile.secureDelete()
                            onConversionFinish(destination)
                        }, onError
                    )
                }, onError
                )
            } else {
                throw ConverterException("No hay motores para esta conversión ${conversionData.selectedInputFormat}-${conversionData.outputFormat}")
            }
        }
    }

    /**
     * Allows at most one PDF hop: an engine must turn the input into PDF. The recursive call has
     * PDF input, so it returns false unless an engine handles PDF to output directly.
     */
    override suspend fun canConvert(inputFormat: String, outputFormat: String): Boolean {
        return if (getConverter(inputFormat, outputFormat) != null) true
        else if (inputFormat == Format.PDF.format) false
        else getConverter(inputFormat, Format.PDF.format) != null && canConvert(Format.PDF.format, outputFormat)
    }

    /**
     * First match wins, so list order sets priority.
     */
    private suspend fun getConverter(inputFormat: String, outputFormat: String): Converter? {
        converters.forEach {
            if (it.canConvert(inputFormat, outputFormat)) return it
        }
        return null
    }

    private fun createIntermediateFile(extension: String) =
        createCacheFile("${INTERMEDIATE_TEMP_FILE}_${System.currentTimeMillis()}.$extension")

    private fun createCacheFile(name: String): File {
        val tempDir = File("${context.cacheDir}${File.separator}Cache")
        if (!tempDir.exists()) tempDir.mkdirs()
        return File("$tempDir${File.separator}$name")
    }
}
