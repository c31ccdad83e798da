package com.tellalio.android.argus.utils

/**
 * Renders stack traces as readable text for logs.
 */
interface StackTraceService {
    /** The current thread's stack. */
    fun prettyPrintedStackTrace(): String

    fun prettyPrintedStackTrace(throwable: Throwable): String
}
