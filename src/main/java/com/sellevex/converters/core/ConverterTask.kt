/*
 * Base for a conversion job that delivers its progress, finish and error callbacks on the main
 * dispatcher. Subclasses run work on ioDispatcher or mainDispatcher, both carrying a handler that
 * routes uncaught failures to onError. Once canceled is set, progress, finish and handler-routed
 * errors are dropped, but sendError still delivers.
 */
package com.sellevex.converters.core

import java.io.File
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class ConverterTask(
    private val onConversionProgress: (Int, Status) -> Unit,
    private val onConversionFinish: (File) -> Unit,
    internal val onError: (Exception) -> Unit
) {
    // Reports uncaught coroutine failures to onError on the main thread
    private val handler: CoroutineExceptionHandler = object : CoroutineExceptionHandler, AbstractCoroutineContextElement(key = CoroutineExceptionHandler) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            GlobalScope.launch(Dispatchers.Main) {
                if (!canceled) {
                    // Throwables that are not Exceptions, such as Errors, are wrapped so onError
                    // always receives an Exception.
                    if (exception is Exception)
                        onError(exception)
                    else
                        onError(Exception(exception))
                }
            }
        }
    }

    protected val mainDispatcher = Dispatchers.Main + handler
    protected val ioDispatcher = Dispatchers.IO + handler

    /**
     * Only subclasses can set this, and cancel() sets it to true; nothing here resets it.
     */
    var canceled = false
        protected set

    open fun cancel() {
        canceled = true
    }

    /**
     * Unlike the other senders, this does not check canceled, so errors still arrive after
     * cancel(); subclasses may override it.
     */
    open fun sendError(ex: Exception) = GlobalScope.launch(mainDispatcher) {
        onError(ex)
    }

    fun sendConversionProgress(percentage: Int, status: Status) = GlobalScope.launch(mainDispatcher) {
        if (!canceled)
            onConversionProgress(percentage, status)
    }

    fun sendConversionFinish(outputFile: File) = GlobalScope.launch(mainDispatcher) {
        if (!canceled)
            onConversionFinish(outputFile)
    }
}
