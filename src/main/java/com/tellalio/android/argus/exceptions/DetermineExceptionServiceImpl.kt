/*
 * Sorts a Throwable into categories with independent yes/no checks. Some checks compare the
 * message text, exactly or by substring. Some test only the runtime type of the throwable itself.
 * The no-internet, connection and connection-shutdown checks walk the whole cause chain through
 * compareException, so a wrapped exception still matches.
 */
package com.tellalio.android.argus.exceptions

import com.facebook.FacebookAuthorizationException
import okhttp3.internal.http2.ConnectionShutdownException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLProtocolException

class DetermineExceptionServiceImpl : DetermineExceptionService {

    /**
     * This is an exact, case-sensitive match on the message, so a null message or any extra text
     * fails.
     */
    override fun isSendRawDataException(throwable: Throwable): Boolean =
        throwable.message == "Failed to upload"

    override fun isSendRawDataRetryException(throwable: Throwable): Boolean =
        throwable.message == "retrySendRawData failed"


    /**
     * Only the top-level throwable is tested, so an SSLHandshakeException nested as a cause does
     * not match.
     */
    override fun isSSLHandshakeException(throwable: Throwable): Boolean =
        throwable is SSLHandshakeException


    override fun isSocketTimeOutException(throwable: Throwable): Boolean =
        throwable is SocketTimeoutException

    override fun isNoInternetException(throwable: Throwable): Boolean =
        throwable.compareException { isNetworkError(it) }

    override fun isConnectionException(throwable: Throwable): Boolean =
        throwable.compareException { it is ConnectException }

    override fun isConnectionShutdownException(throwable: Throwable): Boolean =
        throwable.compareException { it is ConnectionShutdownException }


    /**
     * Both the type and the substring must match, and a null message yields false through the ==
     * true comparison.
     */
    override fun isFacebookAuthorizationException(throwable: Throwable): Boolean =
        throwable is FacebookAuthorizationException && throwable.message?.contains("[code] 190") == true


    /**
     * The whole message must equal this literal, not just contain it.
     */
    override fun isFacebookConnectionFailureException(throwable: Throwable): Boolean =
        throwable is FacebookAuthorizationException && throwable.message == "CONNECTION_FAILURE: CONNECTION_FAILURE"

    override fun isExhaustionOfAllRoutesException(exception: Throwable): Boolean =
        exception.message == "exhausted all routes"

    override fun isSSLProtocolException(throwable: Throwable): Boolean =
        throwable is SSLProtocolException && throwable.message?.contains("100000d7:SSL") == true


    /**
     * Walks this throwable and its chain of causes, returns true as soon as [onCompare] matches one of them.
     */
    private fun Throwable.compareException(onCompare: (Throwable) -> Boolean): Boolean {
        var throwable: Throwable? = this
        // The loop stops at a null cause, so a throwable without a cause is tested once.
        while (throwable != null) {
            if (onCompare(throwable)) {
                return true
            }
            throwable = throwable.cause
        }
        return false
    }

    /**
     * A throwable matches by type or by message text, and the null-safe calls make a missing
     * message count as no match.
     */
    private fun isNetworkError(throwable: Throwable) =
        throwable is UnknownHostException ||
                throwable.message?.contains("Software caused connection abort") == true ||
                throwable.message?.contains("Read error: ssl=0x7c13fdd9c8: I/O error during system call, Software caused connection abort") == true

}
