/*
 * Forwards each log line to Crashlytics as a breadcrumb, and records the attached throwable as a
 * non-fatal exception only when the log level allows stack traces and the throwable is not one of
 * the connectivity or data-sending kinds filtered by shouldBeLogged.
 */
package com.tellalio.android.argus.logs

import com.tellalio.android.argus.exceptions.DetermineExceptionService
import com.tellalio.android.argus.exceptions.DetermineExceptionServiceImpl
import com.tellalio.android.argus.utils.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashlyticsLoggerWrapper : Log.Logger {
    val determineExceptionService: DetermineExceptionService =
        DetermineExceptionServiceImpl()

    override fun log(aLogLevel: Byte, aTag: String, aMessage: String, aCause: Throwable?) {
        val fireBaseCrashlytics = FirebaseCrashlytics.getInstance()
        // Tag Net with message timeout gives E/Net: timeout whatever the level; an empty tag sends
        // the message alone.
        val stringToLog = if (aTag.isNotEmpty()) "E/$aTag: $aMessage" else aMessage
        fireBaseCrashlytics.log(stringToLog)
        if (Log.isStackTraceLoggable(aLogLevel) && aCause != null && shouldBeLogged(aCause)) {
            fireBaseCrashlytics.recordException(aCause)
        }
    }

    private fun shouldBeLogged(exception: Throwable): Boolean {
        // Returns false as soon as any one check on DetermineExceptionService matches, so a
        // throwable of one of these kinds is logged as text but never recorded.
        return (!determineExceptionService.isNoInternetException(exception)
                && !determineExceptionService.isSendRawDataRetryException(exception)
                && !determineExceptionService.isSendRawDataException(exception)
                && !determineExceptionService.isSSLHandshakeException(exception)
                && !determineExceptionService.isSocketTimeOutException(exception)
                && !determineExceptionService.isConnectionException(exception)
                && !determineExceptionService.isConnectionShutdownException(exception)
                && !determineExceptionService.isFacebookConnectionFailureException(exception)
                && !determineExceptionService.isExhaustionOfAllRoutesException(exception)
                && !determineExceptionService.isSSLProtocolException(exception))
    }

}
