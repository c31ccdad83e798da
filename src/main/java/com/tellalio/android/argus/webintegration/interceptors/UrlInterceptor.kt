package com.tellalio.android.argus.webintegration.interceptors

import android.net.Uri

/**
 * Runs an action when the web view shows a page of a certain kind.
 */
abstract class UrlInterceptor(private val onPage: () -> Unit) {

    protected abstract fun matches(uri: Uri): Boolean

    /** Runs the action if the address is of this interceptor's kind; answers whether it was. */
    fun intercept(url: String): Boolean {
        if (!matches(Uri.parse(url))) {
            return false
        }
        onPage()
        return true
    }

    protected companion object {
        /** Path segments after the last one named [section], null when there is none. */
        fun segmentsAfter(uri: Uri, section: String): List<String>? {
            val segments = uri.pathSegments
            val index = segments.lastIndexOf(section)
            return if (index < 0) null else segments.subList(index + 1, segments.size)
        }
    }
}

internal const val INVITE = "invite"
internal const val PENDING = "pending"
internal const val CREATE = "create"
