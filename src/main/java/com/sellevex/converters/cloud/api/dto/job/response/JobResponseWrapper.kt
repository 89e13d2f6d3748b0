package com.sellevex.converters.cloud.api.dto.job.response

import com.sellevex.converters.cloud.api.dto.task.response.TaskResponse

data class JobResponseWrapper(val data: JobResponse? = null)

/**
 * A job: status is "waiting", "processing", "finished" or "error".
 */
data class JobResponse(
    val id: String? = null,
    val status: String? = null,
    val tasks: List<TaskResponse> = emptyList()
) {
    fun task(name: String) = tasks.firstOrNull { it.name == name }
}
