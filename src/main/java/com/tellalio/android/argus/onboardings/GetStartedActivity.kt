/*
 * Shows the onboarding landing screen: a bundled video loops behind two actions. "Get started"
 * logs an AA_onboarding_landing event and opens SurveyActivity, leaving this screen on the back
 * stack. "Log in" logs the same event with a different Selection value and a CleverTap intro
 * event. It then opens AuthenticationActivity with clear-task, new-task and no-animation params
 * and finishes.
 */
package com.tellalio.android.argus.onboardings

import android.net.Uri
import android.os.Bundle
import android.view.WindowManager
import android.widget.VideoView

import com.tellalio.android.argus.R
import com.tellalio.android.argus.authentication.AuthenticationActivity
import com.tellalio.android.argus.common.BaseCommonActivity
import com.tellalio.android.argus.databinding.ActivityGetstartedBinding
import com.tellalio.android.argus.events.CleverTapEventsLogger
import com.tellalio.android.argus.utils.UiUtils
import com.facebook.appevents.AppEventsLogger

class GetStartedActivity : BaseCommonActivity() {

    companion object {
        const val SHOW_DIALOG = "ShowDialog"
    }

    private lateinit var binding: ActivityGetstartedBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGetstartedBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val logger = AppEventsLogger.newLogger(this)
        UiUtils.changeDrawableBackground(binding.bottomlayout, this, R.color.white)
        val eventsLogger = CleverTapEventsLogger()
        // FLAG_LAYOUT_NO_LIMITS lets the window's layout extend beyond the screen's decorations,
        // so the video can fill the whole display.
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

        val videoview = findViewById<VideoView>(R.id.videoView)
        // An android.resource URI built from the package name and the raw resource id points at
        // the video bundled with the app.
        val uri = Uri.parse("android.resource://$packageName/${R.raw.fbonboarding}")
        videoview.setVideoURI(uri)
        videoview.start()
        // The MediaPlayer is only handed over in the prepared callback, so looping is switched on
        // there rather than right after start.
        videoview.setOnPreparedListener { mp -> mp.isLooping = true }
        binding.bottomlayout.setOnClickListener {
            var bundle = Bundle()
            bundle.putString("Selection", "get started")
            logger.logEvent("AA_onboarding_landing", bundle)
            SurveyActivity.start(this)
        }
        binding.login.setOnClickListener {
            var bundle = Bundle()
            bundle.putString("Selection", "log in")
            logger.logEvent("AA_onboarding_landing", bundle)
            eventsLogger.logOnBoardingIntroEvents("Onboarding - Intro", true, false)
            AuthenticationActivity.start(this, AuthenticationActivity.Params.CLEAR_TASK,
                AuthenticationActivity.Params.NEW_TASK, AuthenticationActivity.Params.NO_ANIMATION)
            // The landing screen also finishes itself, so it does not stay behind once
            // authentication opens.
            finish()
        }
    }

}
