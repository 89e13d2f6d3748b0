/*
 * Models a download's state: a percent update, the finished file, or a failure with its exception.
 */
package com.sellevex.converters.network

import java.io.File

sealed class Download {
    data class Progress(val percent: Int) : Download()
    data class Finished(val file: File) : Download()
    data class Error(val exception: Exception) : Download()
}
