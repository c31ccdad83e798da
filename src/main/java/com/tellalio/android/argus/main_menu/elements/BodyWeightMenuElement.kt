/*
 * Main-menu entry for body weight: it gives an icon name and a localized caption, and a click
 * opens BodyWeightActivity. It keeps the last Context passed to getCaption in mContext, has no
 * deep link, is always enabled and returns -1 for text color.
 */
package com.tellalio.android.argus.main_menu.elements

import android.app.Activity
import android.content.Context
import android.net.Uri
import com.tellalio.android.argus.R
import com.tellalio.android.argus.bodyweight.BodyWeightActivity

class BodyWeightMenuElement : MenuElement() {

    private var mContext: Context? = null

    override fun getDrawableName(): String {
        return "argus-body-metrics"
    }

    override fun getCaption(context: Context): CharSequence {
        mContext = context
        return context.getString(R.string.menu_body_weight)
    }


    override fun executeOnClick(activity: Activity) {
        BodyWeightActivity.start(activity)
    }

    override fun deepLinkUri(): Uri? {
        return null
    }

    override fun isEnabled(): Boolean = true
    override fun textColor(): Int {
        return -1
    }

}
