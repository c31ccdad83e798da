/*
 * Turns stack traces into readable text, either the current thread's or a throwable's.
 */
package com.tellalio.android.argus.utils

import android.util.Log
import com.google.common.base.Strings
import java.util.Arrays

class StackTraceServiceImpl : StackTraceService {
    override fun prettyPrintedStackTrace(): String {
        val trace = Thread.currentThread().stackTrace
        // Replacing commas with newlines puts each frame of the bracketed array text on its own
        // line.
        return Arrays.toString(trace).replace(',', '\n')
    }

    override fun prettyPrintedStackTrace(throwable: Throwable): String {
        val traceInfo = Log.getStackTraceString(throwable)
        if (Strings.isNullOrEmpty(traceInfo)) {
            return prettyPrintedStackTrace()
        }
        return traceInfo
    }
}
