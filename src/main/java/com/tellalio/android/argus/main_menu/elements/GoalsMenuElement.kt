/*
 * Menu entry for goals with the fixed English caption "Goals". A click opens GoalsActivity. It has
 * no deep link, is always enabled and returns -1 for text color.
 */
package com.tellalio.android.argus.main_menu.elements

import android.app.Activity
import android.content.Context
import android.net.Uri
import com.tellalio.android.argus.goals.GoalsActivity

class GoalsMenuElement : MenuElement() {

    override fun getDrawableName(): String {
        return "goals"
    }

    override fun getCaption(context: Context): CharSequence {
        return "Goals"
    }

    override fun executeOnClick(activity: Activity) {
        GoalsActivity.start(activity)
    }

    override fun deepLinkUri(): Uri? {
        return null
    }

    override fun isEnabled() = true
    override fun textColor(): Int {
        return -1
    }
}
