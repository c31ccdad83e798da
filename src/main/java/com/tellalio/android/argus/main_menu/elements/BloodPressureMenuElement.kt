/*
 * Main-menu entry for blood pressure: it gives an icon name and a localized caption, and a click
 * opens BloodPressureHistoryActivity. It has no deep link, is always enabled and returns -1 for
 * text color.
 */
package com.tellalio.android.argus.main_menu.elements

import android.app.Activity
import android.content.Context
import android.net.Uri
import com.tellalio.android.argus.R
import com.tellalio.android.argus.bloodpressure.BloodPressureHistoryActivity

class BloodPressureMenuElement : MenuElement() {

    override fun getDrawableName(): String {
        return "GB-bloodpressure"
    }

    override fun getCaption(context: Context): CharSequence {
        // getText, unlike getString, keeps any styling spans in the string resource.
        return context.getText(R.string.blood_pressure_menu_element)
    }


    override fun executeOnClick(activity: Activity) {
        BloodPressureHistoryActivity.start(activity)
    }

    override fun deepLinkUri(): Uri? = null

    override fun isEnabled() = true
    override fun textColor(): Int {
        return -1
    }
}
