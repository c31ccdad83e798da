package com.tellalio.android.argus.api

import com.tellalio.android.argus.api.model.Session
import okhttp3.Headers
import okhttp3.Request

/**
 * A factory for creating common request builders with common properties (Authorization etc.)
 */
interface RequestFactory {

    /**
     * Creates new default request builder WITHOUT authorization headers
     */
    fun createCommonRequestBuilder(): Request.Builder

    /**
     * Creates new default request builder with authorization headers
     *
     * @param session current session
     */
    fun createCommonRequestBuilder(session: Session?): Request.Builder

    /**
     * Adds common fields and Authorization headers
     *
     * @param session current session
     * @param builder request builder
     */
    fun createCommonRequestBuilder(session: Session?, builder: Request.Builder): Request.Builder

    /**
     * Sets the given headers and adds common fields
     *
     * @param builder request builder
     * @param headers headers
     */
    fun createCommonRequestBuilder(builder: Request.Builder,
            headers: Headers = HeadersFactoryImpl().create()): Request.Builder
}
