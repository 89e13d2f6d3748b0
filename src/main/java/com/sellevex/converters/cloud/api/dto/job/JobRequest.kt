package com.sellevex.converters.cloud.api.dto.job

import com.google.gson.annotations.SerializedName

/**
 * Body of POST jobs: the job's tasks by name. Null fields are left out of the JSON.
 */
data class JobRequest(val tasks: Map<String, TaskRequest>)

data class TaskRequest(
    val operation: String,
    val input: String? = null,
    @SerializedName("input_format")
    val inputFormat: String? = null,
    @SerializedName("output_format")
    val outputFormat: String? = null
)
