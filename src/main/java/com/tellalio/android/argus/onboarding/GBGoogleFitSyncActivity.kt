/*
 * Reuses the Google Fit sync screen and changes only where it goes on completion:
 * AuthenticationActivity, opened as a new, cleared task with no animation.
 */
package com.tellalio.android.argus.onboarding

import android.content.Context
import android.content.Intent
import com.tellalio.android.argus.authentication.AuthenticationActivity
import com.tellalio.android.argus.googlefit.GoogleFitSyncActivity

class GBGoogleFitSyncActivity : GoogleFitSyncActivity() {
    override fun getSyncCompletionIntent() = completionIntent

    /**
     * Lazy, so the intent is built from this activity on first request and then reused.
     */
    private val completionIntent by lazy(::createSyncCompletionIntent)

    private fun createSyncCompletionIntent(): Intent {
        return AuthenticationActivity.createStartingIntent(
            this,
            AuthenticationActivity.Params.CLEAR_TASK,
            AuthenticationActivity.Params.NEW_TASK,
            AuthenticationActivity.Params.NO_ANIMATION
        )
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, GBGoogleFitSyncActivity::class.java))
        }
    }
}
