/*
 * Matches only when exactly one segment, create, follows the last groups segment, e.g.
 * /groups/create.
 */
package com.tellalio.android.argus.webintegration.interceptors

import android.net.Uri

/**
 * Creating a group (.../groups/create).
 */
class CreateGroupUrlInterceptor(onPage: () -> Unit) : UrlInterceptor(onPage) {

    override fun matches(uri: Uri): Boolean = segmentsAfter(uri, "groups") == listOf(CREATE)
}
