/*
 * Defines a main-menu entry that is always enabled, uses white text, has no deep link, and whose
 * executeOnClick hands the clicked activity to ReportsActivity.startForGB.
 */
package com.tellalio.android.argus.main_menu.elements

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.net.Uri
import com.tellalio.android.argus.core.R
import com.tellalio.android.argus.reports.ReportsActivity

class ReportsMenuElement : MenuElement() {
    override fun getDrawableName(): String = "argus-payment-processing"

    override fun getCaption(context: Context): CharSequence =
        context.getString(R.string.reports_menu_item_title)

    override fun executeOnClick(activity: Activity) {
        ReportsActivity.startForGB(activity)
    }

    /**
     * A null result means this entry offers no deep link.
     */
    override fun deepLinkUri(): Uri? =
        null

    override fun isEnabled(): Boolean = true

    override fun textColor(): Int = Color.WHITE
}
