package com.sellevex.converters.retrofit.extensions

import com.sellevex.converters.network.Download
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.ResponseBody

/**
 * Writes the body to [file], emitting the percent (when the length is known), then Finished with
 * the file, or Error if reading or writing fails.
 */
fun ResponseBody.downloadToFileWithProgress(file: File): Flow<Download> = flow {
    val total = contentLength()
    var received = 0L
    var last = -1
    file.parentFile?.mkdirs()
    byteStream().use { input ->
        file.outputStream().use { output ->
            val buffer = ByteArray(8192)
            while (true) {
                val read = input.read(buffer)
                if (read == -1) break
                output.write(buffer, 0, read)
                received += read
                val percent = if (total > 0) (received * 100 / total).toInt() else -1
                if (percent >= 0 && percent != last) {
                    last = percent
                    emit(Download.Progress(percent))
                }
            }
        }
    }
    emit(Download.Finished(file))
}.catch { emit(Download.Error(it as? Exception ?: Exception(it))) }.flowOn(Dispatchers.IO)
