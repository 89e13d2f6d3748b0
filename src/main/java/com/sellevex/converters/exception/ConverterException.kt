/*
 * Exception for conversion failures, with a message and an optional cause.
 */
package com.sellevex.converters.exception

class ConverterException(message: String, cause: Throwable? = null) : Exception(message, cause)
