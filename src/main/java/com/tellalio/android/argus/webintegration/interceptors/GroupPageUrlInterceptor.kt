/*
 * Matches exactly one segment after the last groups segment, other than pending or create, e.g.
 * /groups/42.
 */
package com.tellalio.android.argus.webintegration.interceptors

import android.net.Uri

/**
 * The page of one group (.../groups/{id}).
 */
class GroupPageUrlInterceptor(onPage: () -> Unit) : UrlInterceptor(onPage) {

    override fun matches(uri: Uri): Boolean = segmentsAfter(uri, "groups")?.let { it.size == 1 && it[0] != PENDING && it[0] != CREATE } == true
}
