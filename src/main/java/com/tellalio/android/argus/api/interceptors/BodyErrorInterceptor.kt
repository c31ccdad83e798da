package com.tellalio.android.argus.api.interceptors

import com.tellalio.android.argus.api.request.AbstractAPIRequest
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * For Retrofit calls: a successful JSON reply that carries an "error" entry is turned into an
 * IOException with the server's error, so the caller's Single fails instead of mapping it.
 */
class BodyErrorInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val contentType = response.body?.contentType()
        if (!response.isSuccessful || contentType == null || !"json".equals(contentType.subtype, ignoreCase = true)) {
            return response
        }
        val node = try {
            AbstractAPIRequest.getSharedObjectMapper().readTree(response.peekBody(MAX_PEEK_BYTES).string())
        } catch (e: IOException) {
            return response
        }
        try {
            AbstractAPIRequest.ensureNotErrorOrThrowException(node)
        } catch (e: Exception) {
            response.close()
            throw IOException(e.message, e)
        }
        return response
    }

    private companion object {
        const val MAX_PEEK_BYTES = 1024L * 1024L
    }
}
