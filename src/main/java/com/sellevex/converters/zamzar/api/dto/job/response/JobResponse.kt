package com.sellevex.converters.zamzar.api.dto.job.response

import com.google.gson.annotations.SerializedName
import com.sellevex.converters.zamzar.api.model.StatusZamzar

/**
 * A Zamzar job. Ids are numbers in the JSON, read as strings.
 */
data class JobResponse(
    val id: String? = null,
    val status: String? = null,
    @SerializedName("target_files")
    val targetFiles: List<FileResponse>? = null
) {
    val statusFormatted: StatusZamzar get() = StatusZamzar.from(status)
    val firstTargetId: String? get() = targetFiles?.firstOrNull()?.id
}

data class FileResponse(val id: String? = null)
