/*
 * Defines a main-menu entry that opens SettingsActivity through an explicit Intent. Its caption
 * comes from getText, so any styling in the string resource is kept. The entry is always enabled,
 * uses white text and has no deep link.
 */
package com.tellalio.android.argus.main_menu.elements

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import com.tellalio.android.argus.core.R
import com.tellalio.android.argus.settings.SettingsActivity

class SettingsMenuElement : MenuElement() {
    override fun getDrawableName(): String = "settings"

    override fun getCaption(context: Context): CharSequence {
        return context.getText(R.string.activity_title_settings)
    }

    override fun executeOnClick(activity: Activity) {
        // Starting from the clicked activity with no flags puts SettingsActivity on top of that
        // activity's task.
        activity.startActivity(
            Intent(
                activity,
                SettingsActivity::class.java
            )
        )
    }

    override fun deepLinkUri(): Uri? {
        return null
    }

    override fun isEnabled(): Boolean = true

    override fun textColor(): Int = Color.WHITE
}
