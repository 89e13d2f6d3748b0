/*
 * Runs one CloudConvert job on a background coroutine. A single job request carries three named
 * tasks, each taking the previous one as its input. The import task's form tells where to upload
 * the source file, the job is then polled until it settles, and the export task's first file URL
 * is downloaded to the destination file. Each stage reports progress through
 * sendConversionProgress with its own Status. The job field is shared with cancel so that the
 * remote job can be deleted.
 */
package com.sellevex.converters.cloud

import android.content.Context
import com.sellevex.converters.cloud.api.dto.job.JobRequest
import com.sellevex.converters.cloud.api.dto.job.TaskRequest
import com.sellevex.converters.cloud.api.dto.job.response.JobResponse
import com.sellevex.converters.cloud.api.retrofit.interfaces.ICloudService
import com.sellevex.converters.core.ConverterTask
import com.sellevex.converters.core.Status
import com.sellevex.converters.exception.ConverterException
import com.sellevex.converters.model.ConversionData
import com.sellevex.converters.network.Download
import com.sellevex.converters.network.Upload
import com.sellevex.converters.retrofit.DownHelperRetrofit
import java.io.File
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * One CloudConvert v2 job: import/upload, convert, export/url, then the download of the result.
 * It starts as soon as it is constructed. Failures reach onError, except after cancel, which
 * deletes the job and stops without a callback.
 */
class CloudServiceTask(
    private val context: Context,
    private val service: ICloudService,
    private val data: ConversionData,
    private val retrofit: DownHelperRetrofit,
    onConversionProgress: (Int, Status) -> Unit,
    onConversionFinish: (File) -> Unit,
    onError: (Exception) -> Unit,
) : ConverterTask(onConversionProgress, onConversionFinish, onError) {

    /**
     * Set once createJob answers and null until then, so a cancel before that point has no remote
     * job to delete.
     */
    private var job: JobResponse? = null

    companion object {
        /**
         * These names are map keys in the job request and are looked up again through
         * JobResponse.task, so a name must match in both places.
         */
        private const val IMPORT_TASK_NAME = "import-android"
        private const val CONVERT_TASK_NAME = "convert-android"
        private const val EXPORT_TASK_NAME = "export-android"
    }

    init {
        GlobalScope.launch(ioDispatcher) {
            sendConversionProgress(0, Status.UPLOADING)
            // This local var shadows the field. Polling replaces it with fresh responses, while
            // the field keeps the first response, which is enough for cancel because cancel reads
            // only its id.
            var job = service.createJob(
                JobRequest(
                    mapOf(
                        IMPORT_TASK_NAME to TaskRequest("import/upload"),
                        CONVERT_TASK_NAME to TaskRequest("convert", IMPORT_TASK_NAME, data.selectedInputFormat, data.outputFormat),
                        EXPORT_TASK_NAME to TaskRequest("export/url", CONVERT_TASK_NAME)
                    )
                )
            ).data ?: throw ConverterException("ErrorConversionCloud: empty job response")
            // Stored before the upload starts, so a cancel during the upload or the polling can
            // delete the job.
            this@CloudServiceTask.job = job
            val form = job.task(IMPORT_TASK_NAME)?.result?.form
            val url = form?.url ?: throw ConverterException("ErrorConversionCloud:$IMPORT_TASK_NAME without upload form")

            // extraBufferCapacity 1 lets ProgressRequestBody's emit go through while the collector
            // is briefly behind. A shared flow never completes on its own, so the collector has to
            // be cancelled once uploadFile returns.
            val flow = MutableSharedFlow<Upload>(extraBufferCapacity = 1)
            val progress = launch {
                flow.collect { if (it is Upload.Progress) sendConversionProgress(it.percent, Status.UPLOADING) }
            }
            // Null form parameters become an empty map.
            retrofit.uploadFile(url, data.sourceFile, form.parameters ?: emptyMap(), flow)
            progress.cancel()
            sendConversionProgress(0, Status.CONVERTING)

            // Polls once a second. The first status checked is the one from createJob, and a null
            // status keeps the loop going. Example: if the third getJob reports finished, the loop
            // waits about three seconds in all.
            while (job.status != "finished" && job.status != "error") {
                delay(1000L)
                // Checked after each wait and before the next request. Returning ends the
                // coroutine without sending a finish, and cancel handles the remote delete.
                if (canceled) return@launch
                // job.id!! throws here if the create response had no id.
                job = service.getJob(job.id!!).data ?: throw ConverterException("ErrorConversionCloud: empty job response")
            }
            if (job.status == "error") {
                // Reports the first task marked error. If no task is marked, each part of the
                // message prints as null.
                val failed = job.tasks.firstOrNull { it.status == "error" }
                throw ConverterException("ErrorConversionCloud:${failed?.name} ${failed?.code} ${failed?.message}")
            }
            // Marks conversion as complete before the download's own percentages start under
            // DOWNLOADING.
            sendConversionProgress(100, Status.CONVERTING)

            // Only the first exported file is downloaded. A missing result or an empty file list
            // throws.
            val exportUrl = job.task(EXPORT_TASK_NAME)?.result?.files?.firstOrNull()?.url
                ?: throw ConverterException("ErrorConversionCloud:$EXPORT_TASK_NAME without files")
            // Download.Error is rethrown as ConverterException with the original as its cause, so
            // download failures leave this coroutine the same way as the earlier throws.
            retrofit.downloadFile(data.destinationFile, exportUrl).collect {
                when (it) {
                    is Download.Progress -> sendConversionProgress(it.percent, Status.DOWNLOADING)
                    is Download.Finished -> sendConversionFinish(it.file)
                    is Download.Error -> throw ConverterException("ErrorConversionCloud:$EXPORT_TASK_NAME ${it.exception.message}", it.exception)
                }
            }
        }
    }

    /**
     * Deletes the remote job; a failed delete is ignored.
     */
    override fun cancel() {
        super.cancel()
        // Without a job id nothing is launched.
        job?.id?.let {
            // Runs on its own coroutine, so cancel returns at once without waiting for the delete
            // request.
            GlobalScope.launch(ioDispatcher) {
                try {
                    service.deleteJob(it)
                } catch (e: Exception) {}
            }
        }
    }
}
