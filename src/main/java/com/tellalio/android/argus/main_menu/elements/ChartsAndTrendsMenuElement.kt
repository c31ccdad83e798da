/*
 * Menu entry for charts and trends that reports itself disabled. Its click only shows a long Toast
 * and opens no screen. The caption is a fixed English string, and there is no deep link.
 */
package com.tellalio.android.argus.main_menu.elements

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.widget.Toast

class ChartsAndTrendsMenuElement : MenuElement() {


    override fun getDrawableName(): String {
        return "trends"
    }

    override fun getCaption(context: Context): CharSequence {
        return "Charts & Trends"
    }

    override fun executeOnClick(activity: Activity) {
        // Reuses getCaption, so the Toast reads "Charts & Trends".
        Toast.makeText(activity, getCaption(activity), Toast.LENGTH_LONG).show()
    }

    override fun deepLinkUri(): Uri? {
        return null
    }

    override fun isEnabled() = false

    override fun textColor(): Int {
        return -1
    }
}
