/*
 * Declares one yes-or-no test per failure kind, from raw data sends and their retries to TLS,
 * timeouts, lost connections and Facebook errors. Which exception classes match each test is left
 * to the implementing class.
 */
package com.tellalio.android.argus.exceptions

/**
 * Classifies throwables, mostly network failures that are expected and need not be reported.
 */
interface DetermineExceptionService {
    fun isSendRawDataException(throwable: Throwable): Boolean

    fun isSendRawDataRetryException(throwable: Throwable): Boolean

    fun isSSLHandshakeException(throwable: Throwable): Boolean

    fun isSocketTimeOutException(throwable: Throwable): Boolean

    fun isNoInternetException(throwable: Throwable): Boolean

    fun isConnectionException(throwable: Throwable): Boolean

    fun isConnectionShutdownException(throwable: Throwable): Boolean

    fun isFacebookAuthorizationException(throwable: Throwable): Boolean

    fun isFacebookConnectionFailureException(throwable: Throwable): Boolean

    /**
     * Takes the same kind of argument as the other tests despite its parameter name.
     */
    fun isExhaustionOfAllRoutesException(exception: Throwable): Boolean

    fun isSSLProtocolException(throwable: Throwable): Boolean
}
