/*
 * Matches when challenges is the path's last segment, e.g. /en/challenges, not /challenges/7.
 */
package com.tellalio.android.argus.webintegration.interceptors

import android.net.Uri

/**
 * The list of challenges (.../challenges).
 */
class ChallengesListUrlInterceptor(onPage: () -> Unit) : UrlInterceptor(onPage) {

    override fun matches(uri: Uri): Boolean = segmentsAfter(uri, "challenges")?.isEmpty() == true
}
