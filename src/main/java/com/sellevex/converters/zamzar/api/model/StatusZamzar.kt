package com.sellevex.converters.zamzar.api.model

/**
 * A Zamzar job status; [value] is the API's string.
 */
enum class StatusZamzar(val value: String) {
    FINISHED("successful"), ERROR("failed"), CANCELED("cancelled"), UNKNOWN("");

    companion object {
        fun from(value: String?) = values().firstOrNull { it.value == value } ?: UNKNOWN
    }
}
