/*
 * Holds one conversion's input and output format names plus its source and destination files.
 */
package com.sellevex.converters.model

import java.io.File

data class ConversionData(
    val selectedInputFormat: String,
    val outputFormat: String,
    val destinationFile: File,
    val sourceFile: File,
)
