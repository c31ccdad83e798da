/*
 * Menu entry for devices and apps, with a caption from the devices-and-applications title string.
 * A click routes through ParseDeepLinkActivity with DeepLinkUtils.URI_DEVICES instead of starting
 * a screen directly.
 */
package com.tellalio.android.argus.main_menu.elements

import android.app.Activity
import android.content.Context
import android.net.Uri
import com.tellalio.android.argus.R
import com.tellalio.android.argus.deeplink.DeepLinkUtils
import com.tellalio.android.argus.deeplink.ParseDeepLinkActivity

class DevicesAndAppsMenuElement : MenuElement() {

    override fun getDrawableName(): String {
        return "devices-apps"
    }

    override fun getCaption(context: Context): CharSequence {
        return context.getText(R.string.activity_title_devices_and_applications)
    }


    override fun executeOnClick(activity: Activity) {
        // The devices URI is used only here. deepLinkUri below still returns null, so anything
        // that reads this entry's deep link finds none.
        ParseDeepLinkActivity.launchDeepLinkActivity(activity, DeepLinkUtils.URI_DEVICES)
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
