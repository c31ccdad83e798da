/*
 * Menu entry for the provider-code referral flow, built around a ProviderCodeData. Its caption is
 * that data's cellTitle when present, otherwise the referral_text string. A click opens
 * ProviderCodeSetUpActivity and then logs a CleverTap event.
 */
package com.tellalio.android.argus.main_menu.elements

import android.app.Activity
import android.content.Context
import android.net.Uri
import com.tellalio.android.ProviderCodeSetUpActivity
import com.tellalio.android.argus.R
import com.tellalio.android.argus.events.CleverTapEventsLogger
import com.tellalio.android.argus.utils.azb_models.ProviderCodeData

/**
 * providerCodeData is a mutable property that getCaption reads on every call, so replacing it
 * changes the next caption.
 */
class ReferralMenuElement(internal var providerCodeData: ProviderCodeData) : MenuElement() {

    override fun getDrawableName(): String {
        return "FB-favOFF"
    }

    override fun getCaption(context: Context): CharSequence {
        return if (providerCodeData != null && providerCodeData.cellTitle != null)
            providerCodeData.cellTitle
        else context.getString(R.string.referral_text)
    }

    override fun executeOnClick(activity: Activity) {
        ProviderCodeSetUpActivity.start(activity, true)
        // Logged after the start call, with "Settings" as the source argument.
        CleverTapEventsLogger().logProviderCodeEvent("Provider Code - Open", "Settings")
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
