package com.tellalio.android.argus.api.interceptors

import android.net.Uri
import com.tellalio.android.argus.api.API
import com.tellalio.android.argus.api.RequestFactoryImpl
import com.tellalio.android.argus.authentication.SessionController
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Gives requests that were not built by [API.callRequest] (e.g. Retrofit calls) the common client
 * headers, and the session's authorization when they go to the API server. Headers the request
 * already has are kept and win over the common ones.
 */
class FillCommonRequestHeadersInterceptor : Interceptor {

    private val requestFactory = RequestFactoryImpl()

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (request.header(CLIENT_ID_HEADER) != null) {
            return chain.proceed(request)
        }
        val session = if (API.getInstance().areHeadersRequired(Uri.parse(request.url.toString())))
            SessionController.getDefaultSession() else null
        val builder = requestFactory.createCommonRequestBuilder(session, request.newBuilder())
        for ((name, value) in request.headers) {
            builder.header(name, value)
        }
        return chain.proceed(builder.build())
    }

    private companion object {
        const val CLIENT_ID_HEADER = "X-Client-ID"
    }
}
