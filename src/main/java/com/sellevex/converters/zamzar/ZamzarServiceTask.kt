/*
 * Runs one file conversion through the Zamzar service: building the task uploads the source file
 * to create a job, polls that job until it reaches a final status, then downloads the first target
 * file into the destination file. Upload progress comes from the request body through a shared
 * flow, and download progress comes from a flow of Download events. Both are passed on through
 * ConverterTask's send methods. The job response is kept in a field so that cancel can delete the
 * job on the server. The work runs in GlobalScope coroutines, and only the canceled flag, checked
 * while polling, stops it early.
 */
package com.sellevex.converters.zamzar

import android.content.Context
import com.sellevex.converters.core.ConverterTask
import com.sellevex.converters.core.Status
import com.sellevex.converters.exception.ConverterException
import com.sellevex.converters.model.ConversionData
import com.sellevex.converters.network.Download
import com.sellevex.converters.network.Upload
import com.sellevex.converters.retrofit.DownHelperRetrofit
import com.sellevex.converters.retrofit.extensions.downloadToFileWithProgress
import com.sellevex.converters.retrofit.request.ProgressRequestBody
import com.sellevex.converters.zamzar.api.dto.job.response.JobResponse
import com.sellevex.converters.zamzar.api.model.StatusZamzar
import com.sellevex.converters.zamzar.api.retrofit.interfaces.IZamzarService
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Manejador de conversion de archivos
 *
 */
class ZamzarServiceTask(
        private val context: Context,
        internal val service:IZamzarService,
        internal val conversionData: ConversionData,
        private val upDownHelperRetrofit: DownHelperRetrofit,
        internal val logHttp:Boolean = false,
        onConversionProgress: (Int,Status) -> Unit,
        onConversionFinish: (File) -> Unit,
        onError: (Exception) -> Unit,

) : ConverterTask(onConversionProgress, onConversionFinish, onError) {

    /**
     * Set only after createJob returns, so a cancel before then has no job id to delete on the
     * server.
     */
    private var job: JobResponse? = null

    /**
     * The stage names are put into exception messages so that a failure shows whether job
     * creation, conversion or export went wrong.
     */
    companion object {
        private const val TAG_ERROR = "ErrorConversionZamzar:"
        private const val IMPORT_TASK_NAME = "import-zamzar-android"
        private const val CONVERT_TASK_NAME = "convert-zamzar-android"
        private const val EXPORT_TASK_NAME = "export-zamzar-android"
    }

    /**
     * The upload starts in the constructor, so building the task starts the whole conversion and
     * there is no separate start call.
     */
    init {
        uploadFile(conversionData.sourceFile)
    }

    /**
     * sube el archivo a zamzar
     */
    private fun uploadFile(file: File)= GlobalScope.launch(ioDispatcher) {

        // The flow has no replay, so events emitted before the collector below subscribes are
        // lost; the one-slot buffer lets the request body get one event ahead of the collector
        // without suspending.
        val flow = MutableSharedFlow<Upload>(extraBufferCapacity = 1)
        val mFileRequestBody = ProgressRequestBody(file, "application/octet-stream".toMediaType(),
                flow,
                logHttp)

        // The file goes in the multipart field "source_file", next to the target-format part built
        // below.
        val bodyPart = MultipartBody.Part.createFormData("source_file", file.name, mFileRequestBody)
        sendConversionProgress(0,Status.UPLOADING)

        // This child coroutine collects upload events while createJob runs. The outer launch does
        // not complete until this collection is cancelled.
        launch {
            flow.collect {
                when(it){
                    is Upload.Progress -> {
                        sendConversionProgress(it.percent,Status.UPLOADING)
                    }
                    is Upload.Finished -> {
                        // Upload completion reports 0% CONVERTING because the server-side
                        // conversion begins next. It is the last event, so the collection
                        // ends here and the task's coroutine can complete.
                        sendConversionProgress(0,Status.CONVERTING)
                        this@launch.cancel()
                    }
                    is Upload.Error -> {
                        sendError(ConverterException("Error al bajar el archivo:${it.exception.message}",it.exception))
                    }
                }
            }
        }



        // createJob suspends for the whole upload, and polling and download then run inside the
        // same try, so any failure from those stages is wrapped again here.
        try {
            val typePart = conversionData.outputFormat.toRequestBody("text/plain".toMediaType())
            val job = service.createJob(typePart,bodyPart)
            this@ZamzarServiceTask.job = job
            this@ZamzarServiceTask.job?.let {
                checkConvert(it)
            } ?: throw ConverterException("ErrorConversionZamzar:$IMPORT_TASK_NAME error en respuesta job  ${canceled} ")
        }catch (e:Exception){
            throw ConverterException("Error al bajar el archivo:${e.message}",e)
        }
    }

    /**
     * verifica el estado de la conversion del archivo
     */
    internal suspend fun checkConvert(job:JobResponse) = withContext(ioDispatcher) {
        // A null from waitConvert (no id, or cancelled while polling) leads to the last throw. For
        // example, a FINISHED job with a target id "abc" leads to downloadFile("abc").
        waitConvert(job.id)?.let {
            if (it.statusFormatted == StatusZamzar.ERROR)
                throw ConverterException("ErrorConversionZamzar:${CONVERT_TASK_NAME} error en respuesta convertir status error  ${canceled}")
            it.firstTargetId?.let { targetId ->
                downloadFile(targetId)
            } ?: throw ConverterException("ErrorConversionZamzar:${CONVERT_TASK_NAME} error en respuesta convertir sin archivos target  ${canceled} ")

        }?: throw ConverterException("ErrorConversionZamzar:${CONVERT_TASK_NAME} error en respuesta convertir  ${canceled} ")
    }


    /**
     * ask zamzar convert state
     */
    internal suspend fun waitConvert(jobId: String?): JobResponse? = withContext(ioDispatcher) {
        jobId?.let { idJob ->
            var jobResponse = service.showJob(idJob)
            // The loop polls until the status is FINISHED, ERROR or CANCELED, at most once a
            // second. A CANCELED status is returned like FINISHED, so checkConvert then looks for
            // a target file.
            while (jobResponse.let { it.statusFormatted == StatusZamzar.FINISHED || it.statusFormatted == StatusZamzar.ERROR || it.statusFormatted == StatusZamzar.CANCELED }.not()
            ){
                delay(1000L)
                // This is checked after each one-second delay, so a cancel stops polling within
                // about a second without another request.
                if(canceled)
                    return@withContext null

                jobResponse = service.showJob(idJob)
            }
            return@withContext jobResponse
        }
        return@withContext null
    }

    /**
     * delete zamzar job
     */
    override fun cancel() {
        super.cancel()
        job?.let { job_->
            job_.id?.let {
                // The deletion runs in its own coroutine, so cancel returns at once, and any
                // failure of the request is dropped.
                GlobalScope.launch(ioDispatcher) {
                    try {
                       service.deleteJob(it)
                    }catch (e:Exception){}
                }
            }
        }
    }

    /**
     * exportar
     */
    internal suspend fun downloadFile(fileId: String) = withContext(Dispatchers.IO){
        // Each Download event is passed on as it arrives. Finished hands over the file written
        // into destinationFile.
        service.getFile(fileId).downloadToFileWithProgress(conversionData.destinationFile).collect {
            when(it){
                is Download.Progress -> {
                    sendConversionProgress(it.percent, Status.DOWNLOADING)
                }
                is Download.Finished -> {
                    sendConversionFinish(it.file)
                }
                is Download.Error -> {

                    sendError(ConverterException("ErrorConversionZamzar:${EXPORT_TASK_NAME} Error al bajar el archivo:${it.exception.message}",it.exception))
                }
            }
        }
    }
}
