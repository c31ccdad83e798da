package com.tellalio.android.argus.webintegration.interceptors

import android.net.Uri

/**
 * The groups the user is invited to (.../groups/pending).
 */
class PendingGroupsPageUrlInterceptor(onPage: () -> Unit) : UrlInterceptor(onPage) {

    override fun matches(uri: Uri): Boolean = segmentsAfter(uri, "groups") == listOf(PENDING)
}
