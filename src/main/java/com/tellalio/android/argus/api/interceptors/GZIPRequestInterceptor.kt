package com.tellalio.android.argus.api.interceptors

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.Response
import okio.BufferedSink
import okio.GzipSink
import okio.buffer

/**
 * Compresses request bodies with gzip and marks them "Content-Encoding: gzip". Requests without a
 * body, or already carrying a Content-Encoding, pass unchanged.
 */
class GZIPRequestInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val body = request.body
        if (body == null || request.header(CONTENT_ENCODING) != null) {
            return chain.proceed(request)
        }
        val compressed = request.newBuilder()
                .header(CONTENT_ENCODING, "gzip")
                .method(request.method, gzip(body))
                .build()
        return chain.proceed(compressed)
    }

    private fun gzip(body: RequestBody): RequestBody = object : RequestBody() {
        override fun contentType(): MediaType? = body.contentType()

        // Unknown after compression, so the body goes out chunked.
        override fun contentLength(): Long = -1

        override fun writeTo(sink: BufferedSink) {
            GzipSink(sink).buffer().use { body.writeTo(it) }
        }
    }

    private companion object {
        const val CONTENT_ENCODING = "Content-Encoding"
    }
}
