/*
 * Sends the user to the sign-up onboarding screen once fitness data sync completes; the intent is
 * built lazily once and reused on every call.
 */
package com.tellalio.android

import android.content.Context
import android.content.Intent
import com.tellalio.android.argus.googlefit.GoogleFitSyncActivity
import com.tellalio.android.argus.onboarding.SignMeUpActivity

class DefaultGoogleFitSyncActivity : GoogleFitSyncActivity() {
    private val completionIntent: Intent by lazy {
            SignMeUpActivity.createStartingIntent(this)
    }

    override fun getSyncCompletionIntent(): Intent {
        return completionIntent
    }
}
