/*
 * Models an upload's state: a percent update, completion, or a failure with its exception.
 */
package com.sellevex.converters.network

sealed class Upload {
    data class Progress(val percent: Int) : Upload()
    class Finished : Upload()
    data class Error(val exception: Exception) : Upload()
}
