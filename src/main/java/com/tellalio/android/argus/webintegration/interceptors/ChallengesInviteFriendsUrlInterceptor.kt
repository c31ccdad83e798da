/*
 * Matches paths whose last segment after the last challenges segment is invite, e.g.
 * /challenges/7/invite.
 */
package com.tellalio.android.argus.webintegration.interceptors

import android.net.Uri

/**
 * Inviting friends to a challenge (.../challenges/{id}/invite).
 */
class ChallengesInviteFriendsUrlInterceptor(onPage: () -> Unit) : UrlInterceptor(onPage) {

    override fun matches(uri: Uri): Boolean = segmentsAfter(uri, "challenges")?.lastOrNull() == INVITE
}
