/*
 * Last-chance upsell screen built on LastChanceCounterActivity that adds an exit route. Its close
 * control and the back press both send the user onward: to MainActivity when SessionController
 * reports a logged-in user, otherwise to AuthenticationActivity.
 */
package com.tellalio.android.argus.onboardings

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.tellalio.android.argus.R
import com.tellalio.android.argus.authentication.AuthenticationActivity
import com.tellalio.android.argus.authentication.SessionController
import com.tellalio.android.argus.main_menu.MainActivity
import com.tellalio.android.argus.premium.LastChanceCounterActivity
import com.tellalio.android.argus.view.CenteredCustomFontView

class FitnessBuddyLastChanceActivity : LastChanceCounterActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The lookup comes after super.onCreate because that call is where the layout holding the
        // cross view gets set.
        val skip: CenteredCustomFontView = findViewById<CenteredCustomFontView>(R.id.cross)
        skip.setOnClickListener {
            // Login state is read when the click happens, not at creation, so a session change
            // while this screen is open still picks the right target.
            if (SessionController.isUserLoggedIn()) {
                MainActivity.start(this)
            } else {
                AuthenticationActivity.start(this)
            }
        }
    }

    override fun onBackPressed() {
        // The default back handling finishes this screen first, then the next screen is launched.
        super.onBackPressed()
        if (SessionController.isUserLoggedIn()) {
            MainActivity.start(this)
        } else {
            AuthenticationActivity.start(this)
        }
    }

    companion object {
        fun start(context: Context) {
            Intent(context, FitnessBuddyLastChanceActivity::class.java).also {
                context.startActivity(it)
            }
        }
    }
}
