package com.sellevex.converters.retrofit.request

import com.sellevex.converters.network.Upload
import java.io.File
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink

/**
 * File body that emits the upload percent to [progressFlow] while it is written, then Finished.
 * With [logHttp] the logging interceptor writes the body once before the real upload: that first
 * write reports nothing.
 */
class ProgressRequestBody(
    private val file: File,
    private val contentType: MediaType,
    private val progressFlow: MutableSharedFlow<Upload>,
    private val logHttp: Boolean = false
) : RequestBody() {

    private var writes = 0

    override fun contentType() = contentType

    override fun contentLength() = file.length()

    override fun writeTo(sink: BufferedSink) {
        val report = !(logHttp && writes++ == 0)
        val total = file.length()
        var sent = 0L
        var last = -1
        val buffer = ByteArray(8192)
        file.inputStream().use { input ->
            while (true) {
                val read = input.read(buffer)
                if (read == -1) break
                sink.write(buffer, 0, read)
                sent += read
                val percent = if (total > 0) (sent * 100 / total).toInt() else 100
                if (report && percent != last) {
                    last = percent
                    runBlocking { progressFlow.emit(Upload.Progress(percent)) }
                }
            }
        }
        if (report) runBlocking { progressFlow.emit(Upload.Finished()) }
    }
}
