/*
 * Menu entry for health and fitness articles. deepLinkUri parses BuildConfig.BLOG_ADDRESS as a
 * string, and a click opens that Uri in CustomFragmentFullscreenWebViewActivity with true.
 */
package com.tellalio.android.argus.main_menu.elements

import android.app.Activity
import android.content.Context
import android.net.Uri
import com.tellalio.android.argus.BuildConfig
import com.tellalio.android.argus.R
import com.tellalio.android.argus.webintegration.CustomFragmentFullscreenWebViewActivity

class HealthAndFitnessArticlesMenuElement : MenuElement() {

    override fun getDrawableName(): String {
        return "HEALTH_AND_FITNESS"
    }

    override fun getCaption(context: Context): CharSequence =
        context.getString(R.string.health_and_fitness_menu_element)

    override fun executeOnClick(activity: Activity) {
        // deepLinkUri is declared nullable here, so !! unwraps the Uri that Uri.parse returned.
        CustomFragmentFullscreenWebViewActivity.start(deepLinkUri()!!, true)
    }

    override fun isEnabled() = true

    override fun textColor(): Int {
        return -1
    }

    override fun deepLinkUri(): Uri? {
        return Uri.parse(BuildConfig.BLOG_ADDRESS.toString())
    }
}
