/*
 * Matches when groups is the path's last segment, e.g. /groups, but not /groups/42.
 */
package com.tellalio.android.argus.webintegration.interceptors

import android.net.Uri

/**
 * The list of groups (.../groups).
 */
class GroupsPageUrlInterceptor(onPage: () -> Unit) : UrlInterceptor(onPage) {

    override fun matches(uri: Uri): Boolean = segmentsAfter(uri, "groups")?.isEmpty() == true
}
