/*
 * Holds the format entries found under the response's data key.
 */
package com.sellevex.converters.cloud.api.dto.format

data class Formats(
    val data: List<Format> = emptyList()
)
