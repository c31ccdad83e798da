package com.tellalio.android.argus.settings

import android.os.Handler
import android.os.Looper
import android.view.View
import com.tellalio.android.argus.preferences.secret_settings.SecretSettingsActivity

/**
 * Opens the developer (secret) settings after seven taps on a view, each less than two seconds
 * after the one before.
 */
class SecretSettingsOpener(private val view: View) {
    private val handler = Handler(Looper.getMainLooper())
    private var clicks = 0
    private val resetClicks = Runnable { clicks = 0 }

    fun enable() {
        view.setOnClickListener {
            handler.removeCallbacks(resetClicks)
            if (++clicks < REQUIRED_CLICKS) {
                handler.postDelayed(resetClicks, CLICK_INTERVAL_MS)
            } else {
                clicks = 0
                SecretSettingsActivity.start()
            }
        }
    }

    private companion object {
        const val REQUIRED_CLICKS = 7
        const val CLICK_INTERVAL_MS = 2000L
    }
}
