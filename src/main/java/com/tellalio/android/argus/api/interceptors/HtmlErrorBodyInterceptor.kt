package com.tellalio.android.argus.api.interceptors

import com.tellalio.android.argus.api.ApiMediaTypes
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * The API speaks JSON, so an HTML reply is an error page from a proxy, portal or server. Its body
 * is dropped, and a success status that came with it is reported as 502 Bad Gateway.
 */
class HtmlErrorBodyInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val contentType = response.body?.contentType()
        if (contentType == null || !ApiMediaTypes.MEDIA_SUBTYPE_HTML.equals(contentType.subtype, ignoreCase = true)) {
            return response
        }
        response.close()
        val builder = response.newBuilder().body("".toResponseBody(null))
        if (response.isSuccessful) {
            builder.code(BAD_GATEWAY).message("HTML instead of API reply")
        }
        return builder.build()
    }

    private companion object {
        const val BAD_GATEWAY = 502
    }
}
