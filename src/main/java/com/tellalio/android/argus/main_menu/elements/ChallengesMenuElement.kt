/*
 * Main-menu entry that opens a web page. deepLinkUri parses BuildConfig.CHALLENGES_URL, and a
 * click hands that Uri to CustomFragmentFullscreenWebViewActivity. The caption is localized and
 * the entry is always enabled.
 */
package com.tellalio.android.argus.main_menu.elements

import android.app.Activity
import android.content.Context
import android.net.Uri
import com.tellalio.android.argus.BuildConfig
import com.tellalio.android.argus.R
import com.tellalio.android.argus.webintegration.CustomFragmentFullscreenWebViewActivity

class ChallengesMenuElement : MenuElement() {

    override fun getDrawableName(): String {
        return "argus-nav-challenges-off-2"
    }

    override fun getCaption(context: Context): CharSequence {
        return context.getString(R.string.menu_challenges)
    }

    override fun executeOnClick(activity: Activity) {
        // Unlike the Groups and health-articles entries, only the Uri is passed here, with no
        // boolean argument.
        CustomFragmentFullscreenWebViewActivity.start(
            deepLinkUri()
        )
    }

    override fun isEnabled(): Boolean = true

    override fun deepLinkUri() : Uri {
        return Uri.parse(BuildConfig.CHALLENGES_URL)
    }

    override fun textColor(): Int {
        return -1
    }
}
