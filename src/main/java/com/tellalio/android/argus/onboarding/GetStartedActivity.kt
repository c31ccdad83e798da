/*
 * Shows the onboarding landing screen and sends the user on from it. After inflating the layout it
 * sets the logo glyph and the bottom layout's background, then wires two click handlers. Each
 * handler logs the same Facebook event with its own Selection value and a CleverTap intro event,
 * starts the next screen and finishes, so back does not return here.
 */
package com.tellalio.android.argus.onboarding

import android.os.Bundle
import com.tellalio.android.argus.R
import com.tellalio.android.argus.authentication.AuthenticationActivity
import com.tellalio.android.argus.common.BaseCommonActivity
import com.tellalio.android.argus.databinding.ActivityGetstartedBinding
import com.tellalio.android.argus.events.CleverTapEventsLogger
import com.tellalio.android.argus.main_menu.ArgusIconMap
import com.tellalio.android.argus.utils.UiUtils
import com.tellalio.android.argus.view.CenteredCustomFontView
import com.facebook.appevents.AppEventsLogger

class GetStartedActivity : BaseCommonActivity() {

  private lateinit var binding: ActivityGetstartedBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityGetstartedBinding.inflate(layoutInflater)
    setContentView(binding.root)

    val fbLogger = AppEventsLogger.newLogger(this)
    val argusIcon = ArgusIconMap.getInstance()

    // The logo text comes from the shared icon map under the key argus_logo.
    findViewById<CenteredCustomFontView>(R.id.argus_logo)
      .setText(argusIcon.get("argus_logo"))

    UiUtils.changeDrawableBackground(binding.bottomlayout, this, R.color.white)

    val cleverTapEventsLogger = CleverTapEventsLogger()

    binding.bottomlayout.setOnClickListener {
      val params = Bundle()
      params.putString("Selection", "get started")
      fbLogger.logEvent("AA_onboarding_landing", params)
      // The two flags are passed in the reverse order of the login handler's call.
      cleverTapEventsLogger.logOnBoardingIntroEvents("Onboarding - Intro", false, true)
      WelcomeScreenActivity.start(this)
      finish()
    }
    binding.login.setOnClickListener {
      val params = Bundle()
      params.putString("Selection", "log in")
      fbLogger.logEvent("AA_onboarding_landing", params)
      cleverTapEventsLogger.logOnBoardingIntroEvents("Onboarding - Intro", true, false)
      // Starts authentication with the clear-task and new-task parameters and no animation.
      AuthenticationActivity.start(this,
        AuthenticationActivity.Params.CLEAR_TASK,
        AuthenticationActivity.Params.NEW_TASK,
        AuthenticationActivity.Params.NO_ANIMATION)

      finish()
    }
  }
}
