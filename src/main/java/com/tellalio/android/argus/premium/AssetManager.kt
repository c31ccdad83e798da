package com.tellalio.android.argus.premium

import android.content.Context
import android.os.Bundle
import com.facebook.appevents.AppEventsLogger

/**
 * Logs that the user opened a premium offer from an ad or screen.
 */
object AssetManager {
    private const val EVENT_PREMIUM_SELECT = "AA_Application Premium Select"

    @JvmStatic
    fun logEvent(context: Context, premium: String, selectionScreen: String, screen: String?) {
        AppEventsLogger.newLogger(context).logEvent(EVENT_PREMIUM_SELECT, Bundle().apply {
            putString("Selection Screen", selectionScreen)
            putString("Premium", premium)
            putString("Screen", screen.orEmpty())
        })
    }
}
