package com.sellevex.converters.cloud.api.dto.task.response

data class TaskResponseWrapper(val data: TaskResponse? = null)

/**
 * A task of a job: status is "waiting", "processing", "finished" or "error" (then with code and message).
 */
data class TaskResponse(
    val name: String? = null,
    val status: String? = null,
    val message: String? = null,
    val code: String? = null,
    val result: TaskResult? = null
)

/**
 * An import/upload task's upload form, or the files a finished task made (export/url gives their url).
 */
data class TaskResult(val form: UploadForm? = null, val files: List<ResultFile>? = null)

data class UploadForm(val url: String? = null, val parameters: Map<String, String>? = null)

data class ResultFile(val url: String? = null)
