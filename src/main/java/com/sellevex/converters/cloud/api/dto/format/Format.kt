/*
 * One entry of the service's format list, with the JSON format keys mapped to these field names.
 */
package com.sellevex.converters.cloud.api.dto.format

import com.google.gson.annotations.SerializedName

data class Format(
    val operation: String? = null,
    @SerializedName("input_format")
    val inputFormat: String? = null,
    @SerializedName("output_format")
    val outputFormat: String? = null
)
