package com.sellevex.converters.core

/**
 * Stage of a conversion reported with its progress.
 */
enum class Status { PREPROCESSING, UPLOADING, CONVERTING, DOWNLOADING }
