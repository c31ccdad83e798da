/*
 * Menu entry for friends and followers. A click builds one SINGLE_TOP intent for
 * FriendsAndFollowersActivity, then waits for the user from TestProfileRepositoryImpl. If
 * SocialSettingsActivity.shouldShowSocialSetupActivity says so, it opens the social settings
 * screen and hands it that intent. Otherwise it starts the intent directly.
 */
package com.tellalio.android.argus.main_menu.elements

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.tellalio.android.argus.authentication.TestProfileRepositoryImpl
import com.tellalio.android.argus.community.FriendsAndFollowersActivity
import com.tellalio.android.argus.settings.SocialSettingsActivity

class FriendsAndFollowersMenuElement : MenuElement() {

    override fun getDrawableName(): String {
        return "friends"
    }

    override fun getCaption(context: Context): CharSequence {
        return "Friends & Followers"
    }

    override fun executeOnClick(activity: Activity) {
        // Built before the user arrives, so both branches share the same intent and flag.
        val intent = Intent(activity, FriendsAndFollowersActivity::class.java)
            .apply {
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            }

        TestProfileRepositoryImpl.getUser()
            .subscribe { user ->
                if (SocialSettingsActivity.shouldShowSocialSetupActivity(user!!)) {
                    // The prepared intent is passed along to SocialSettingsActivity instead of
                    // being started here.
                    SocialSettingsActivity.start(activity, intent, null)
                } else {
                    activity.startActivity(intent)
                }
            }
    }

    override fun deepLinkUri(): Uri? {
        return null
    }

    override fun isEnabled(): Boolean {
        return true
    }

    override fun textColor(): Int {
        return -1
    }

}
