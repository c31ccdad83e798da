/*
 * Menu entry for the Google Fit integration. It is the only entry here that returns true from
 * useImageIcon and supplies a Drawable through iconImage, so its icon comes from a drawable
 * resource even though getDrawableName still returns a name. A click opens
 * GoogleFitIntegrationActivity with SCREEN_FROM_NAME.
 */
package com.tellalio.android.argus.main_menu.elements

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import com.tellalio.android.argus.R
import com.tellalio.android.argus.googlefit.GoogleFitIntegrationActivity

class GoogleFitMenuElement : MenuElement() {

    override fun getDrawableName(): String {
        return "googe_fit"
    }

    override fun getCaption(context: Context): CharSequence {
        return context.getString(R.string.google_fit_integration_activity_title)
    }


    override fun executeOnClick(activity: Activity) {
        GoogleFitIntegrationActivity.start(activity, SCREEN_FROM_NAME)
    }

    override fun iconImage(context: Context): Drawable {
        return context.resources.getDrawable(R.drawable.google_fit_menu_item)
    }

    override fun deepLinkUri(): Uri? {
        return null
    }

    override fun isEnabled(): Boolean {
        return true
    }

    override fun useImageIcon(): Boolean {
        return true
    }

    override fun textColor(): Int {
        return -1
    }

    companion object {
        /**
         * Passed to GoogleFitIntegrationActivity.start on every click.
         */
        private val SCREEN_FROM_NAME = "UserProfileView"
    }
}
