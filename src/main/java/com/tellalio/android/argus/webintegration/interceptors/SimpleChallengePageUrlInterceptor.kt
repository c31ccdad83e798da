/*
 * Matches exactly one segment after the last challenges segment unless it is invite, e.g.
 * /challenges/7, not /challenges/invite.
 */
package com.tellalio.android.argus.webintegration.interceptors

import android.net.Uri

/**
 * The page of one challenge (.../challenges/{id}).
 */
class SimpleChallengePageUrlInterceptor(onPage: () -> Unit) : UrlInterceptor(onPage) {

    override fun matches(uri: Uri): Boolean = segmentsAfter(uri, "challenges")?.let { it.size == 1 && it[0] != INVITE } == true
}
