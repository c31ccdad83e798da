/*
 * Picks the web page fragment for a full screen web view by the address. An address on the
 * challenges site's host and under its path gets the challenges fragment, one under the groups
 * site gets the groups fragment, and anything else gets the blog fragment. start launches the
 * activity from the application context.
 */
package com.tellalio.android.argus.webintegration

import android.content.Intent
import android.net.Uri
import com.tellalio.android.FullScreenWebViewActivity
import com.tellalio.android.argus.BuildConfig
import com.tellalio.android.argus.fragments.FullScreenWebViewFragment
import com.tellalio.android.argus.utils.AppContextProvider
import com.tellalio.android.argus.webintegration.blog.BlogFullScreenFragment
import com.tellalio.android.argus.webintegration.challenges.ChallengesFullScreenFragment
import com.tellalio.android.argus.webintegration.groups.GroupsFullScreenFragment

/**
 * Full screen web page of the web features: the challenges and groups sites get their own
 * fragments, any other address (articles, blog) the blog fragment.
 */
class CustomFragmentFullscreenWebViewActivity : FullScreenWebViewActivity() {

    override fun createContentFragment(
        address: Uri?,
        finishOnJson: Boolean,
        isSharable: Boolean,
        headerResourceId: Int,
        justXCloseButton: Boolean
    ): FullScreenWebViewFragment = when {
        // Challenges is checked first, so an address under both sites opens the challenges
        // fragment; isUnder is true only for a non-null address, which makes the !! hold.
        isUnder(address, Uri.parse(BuildConfig.CHALLENGES_URL.toString())) ->
            ChallengesFullScreenFragment.newInstance(address!!, isSharable, finishOnJson)
        isUnder(address, Uri.parse(BuildConfig.GROUPS_URL.toString())) ->
            GroupsFullScreenFragment.newInstance(address, isSharable, finishOnJson)
        else -> BlogFullScreenFragment.newInstance(address, isSharable, finishOnJson)
    }

    /**
     * Hosts compare without case and the path is a plain prefix test, e.g. site path /groups also
     * matches /groups2; an empty site path matches every path on that host.
     */
    private fun isUnder(address: Uri?, site: Uri?): Boolean =
        address != null && site != null &&
            address.host.equals(site.host, ignoreCase = true) &&
            (address.path ?: "").startsWith(site.path ?: "")

    companion object {
        /** Opens the address from the application context, in a new task. */
        @JvmStatic
        @JvmOverloads
        fun start(address: Uri, isSharable: Boolean = false) {
            val context = AppContextProvider.getContext()
            // FLAG_ACTIVITY_NEW_TASK is needed because the application context is not an activity.
            context.startActivity(Intent(context, CustomFragmentFullscreenWebViewActivity::class.java)
                .putExtra(FullScreenWebViewFragment.ARGUMENT_URI_KEY, address)
                .putExtra(FullScreenWebViewFragment.ARGUMENT_SHARABLE_KEY, isSharable)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
