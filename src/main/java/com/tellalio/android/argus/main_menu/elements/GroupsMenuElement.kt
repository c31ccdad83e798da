/*
 * Main-menu entry that opens a web page. deepLinkUri parses BuildConfig.GROUPS_URL, and a click
 * passes that Uri with false to CustomFragmentFullscreenWebViewActivity.
 */
package com.tellalio.android.argus.main_menu.elements

import android.app.Activity
import android.content.Context
import android.net.Uri
import com.tellalio.android.argus.BuildConfig
import com.tellalio.android.argus.R
import com.tellalio.android.argus.webintegration.CustomFragmentFullscreenWebViewActivity

class GroupsMenuElement : MenuElement() {

    override fun getDrawableName(): String {
        return "argus-groups-on"
    }

    override fun getCaption(context: Context): CharSequence {
        return context.getString(R.string.menu_groups)
    }

    override fun executeOnClick(activity: Activity) {
        // Same call as the Challenges entry plus a false argument; the health-articles entry
        // passes true.
        CustomFragmentFullscreenWebViewActivity.start(
            deepLinkUri(), false
        )
    }

    /**
     * Declares a non-null Uri return, which Kotlin allows in place of the nullable type that other
     * entries return.
     */
    override fun deepLinkUri() : Uri {
        return Uri.parse(BuildConfig.GROUPS_URL)
    }

    override fun isEnabled(): Boolean = true

    override fun textColor(): Int {
        return -1
    }
}
