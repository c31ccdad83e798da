/*
 * Shows an onboarding screen that offers to connect Google Fit and logs analytics events for the
 * screen being shown and for the user's sync or skip choice. Tapping sync asks the
 * GoogleFitService to enable integration. A CONNECTED event starts step-counter authorization, and
 * any other event or an error shows an error toast. An OK account-chooser result in
 * onActivityResult sets accountChosen and authorizes again, and only after that does an
 * authorization outcome start the subclass's completion intent and finish. Skipping starts that
 * intent and finishes at once.
 */
package com.tellalio.android.argus.googlefit

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.tellalio.android.argus.common.ColorUtils
import com.tellalio.android.argus.exercises.R
import com.tellalio.android.argus.exercises.databinding.ActivityGooglefitSyncBinding
import com.tellalio.android.argus.main_menu.MaterialDesignIconMap
import com.tellalio.android.argus.preferences.SharedPreferencesHelper
import com.tellalio.android.argus.utils.Log
import com.tellalio.android.argus.utils.UiUtils
import com.tellalio.android.argus.utils.framework.DisposableActivity
import com.tellalio.android.argus.view.CenteredCustomFontView
import com.tellalio.android.argus.view.FillingView
import com.facebook.appevents.AppEventsLogger

abstract class GoogleFitSyncActivity : DisposableActivity() {
    private lateinit var binding: ActivityGooglefitSyncBinding
    private lateinit var stepCounter: SensorsGoogleFitStepCounter
    lateinit var googleFitService: GoogleFitService
    /**
     * Set only by an OK account-chooser result. Until then, a finished authorization shows its
     * toast but the screen stays open.
     */
    private var accountChosen = false

    // Intent started once syncing is completed or skipped
    abstract fun getSyncCompletionIntent(): Intent

    /**
     * This is a resource id, not a color value. caloriesColor resolves it to a color each time it
     * is read.
     */
    private val rawCaloriesColor = R.color.calories_color

    private val appEventsLogger: AppEventsLogger by lazy { AppEventsLogger.newLogger(this) }

    private val caloriesColor: Int
        @ColorInt
        get() {
            return ContextCompat.getColor(this, rawCaloriesColor)
        }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The two literals differ, so equals is false and this negated check always runs the
        // fullscreen setup.
        if (!"FB".equals("CM", ignoreCase = true)) {
            UiUtils.setupFullscreen(this)
        }

        binding = ActivityGooglefitSyncBinding.inflate(layoutInflater)
        setContentView(binding.root)

        stepCounter = SensorsGoogleFitStepCounter()
        googleFitService = GoogleFitServiceImpl()

        initBackArrow()

        logOnboardingGoogleFit()

        // This is the same constant comparison without the negation. It is always false, so the
        // else branch runs and the bottom layout gets a white background.
        if ("FB".equals("CM", ignoreCase = true)) {
            UiUtils.changeDrawableBackground(binding.bottomlayout, this, rawCaloriesColor)
            ColorUtils.setStatusBarColor(this, this.caloriesColor, this.caloriesColor)
            val view = findViewById<FillingView>(R.id.main_menu_toolbars)
            view.setBackgroundColor(ContextCompat.getColor(this, R.color.calories_color))
        } else {
            UiUtils.changeDrawableBackground(binding.bottomlayout, this, R.color.white)
        }

        // The app name fills the single format argument of google_fit_text.
        binding.googleFitText.text = getString(R.string.google_fit_text, getString(R.string.app_name))

        binding.syncGoogleFit.setOnClickListener {
            handleStepCounterChange()
            // The click is logged as soon as the asynchronous request starts, whatever its
            // outcome.
            logOnboardingGfitConnected(SYNC_CLICKED_LOG_VALUE)
        }

        binding.skip.setOnClickListener {
            logOnboardingGfitConnected(SYNC_SKIPPED_LOG_VALUE)
            navigateToSyncCompletionActivity()
            finish()
        }
    }

    private fun logOnboardingGfitConnected(value: Int) {
        val params = Bundle()
        params.putInt(SYNCH_LOG_KEY, value)

        appEventsLogger.logEvent(AA_ONBOARDING_GFIT_CONNECTED_LOG_EVENT_NAME, params)
    }

    private fun logOnboardingGoogleFit() {
        appEventsLogger.logEvent(AA_ONBOARDING_GFIT_LOG_EVENT_NAME)
    }

    private fun handleStepCounterChange() {
        // The subscription is registered with disposeOnDestroy. An event goes to
        // onGoogleFitConnectionEvent, and an error is logged and shown as the failure toast.
        disposeOnDestroy(googleFitService.enableIntegration(this)
            .subscribe(
                { googleFitConnectionEvent -> this.onGoogleFitConnectionEvent(googleFitConnectionEvent) }
            ) { throwable ->
                Log.e(TAG, throwable)
                onGoogleFitAuthorizationFailed()
            })
    }

    private fun onGoogleFitConnectionEvent(googleFitConnectionEvent: GoogleFitConnectionEvent) {
        when (googleFitConnectionEvent) {
            // These five failure events all lead to the same toast. The user stays on the screen
            // and can tap sync again.
            GoogleFitConnectionEvent.DISCONNECTED, GoogleFitConnectionEvent.INTERNET_FAILURE, GoogleFitConnectionEvent.MISSING_ANDROID_PERMISSION, GoogleFitConnectionEvent.AUTHORIZATION_FAILURE, GoogleFitConnectionEvent.PLAY_SERVICES_FAILURE -> onGoogleFitAuthorizationFailed()

            // On this path accountChosen is usually still false, so a successful authorization
            // does not leave the screen.
            GoogleFitConnectionEvent.CONNECTED -> authorizeGoogleFitClient()
        }
    }


    private fun onGoogleFitAuthorizationFailed() {
        Toast.makeText(this, R.string.google_fit_error, Toast.LENGTH_LONG).show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)
        // Results for other request codes are left to super.
        if (requestCode == GoogleFitServiceImpl.GOOGLE_FIT_CHOOSE_ACCOUNT_ACTION) {
            if (resultCode == RESULT_OK) {
                // Authorization runs asynchronously. Navigation and finish happen once it
                // completes, after its toast, broadcast and preference update.
                accountChosen = true
                authorizeGoogleFitClient()
            } else {
                onGoogleFitAuthorizationFailed()
            }
        }
    }

    private fun navigateToSyncCompletionActivity() {
        val intent = getSyncCompletionIntent()
        startActivity(intent)
    }

    private fun authorizeGoogleFitClient() {
        // On success it shows a toast, broadcasts the method change and stores the Google Fit
        // preference before checking accountChosen. On error only the failure toast appears, but
        // finishIfAccountChosen still runs. Once an account was chosen, the screen is left either
        // way.
        disposeOnDestroy(stepCounter.authorize(this).subscribe(
            {
                Toast.makeText(this, "Google Fit connected!", Toast.LENGTH_LONG).show()
                sendEnableGoogleFitBroadcast()
                SharedPreferencesHelper.setUseGoogleFit(true)
                finishIfAccountChosen()
            }
        ) {
            onGoogleFitAuthorizationFailed()
            finishIfAccountChosen()
        })
    }

    private fun finishIfAccountChosen() {
        if (accountChosen) {
            navigateToSyncCompletionActivity()
            finish()
        }
    }

    private fun sendEnableGoogleFitBroadcast() {
        // Listeners for this action string get a googleFit extra set to true.
        val intent = Intent("com.tellalio.android.argus.service_step_counting_method_changed")
        intent.putExtra("googleFit", true)
        sendBroadcast(intent)
    }

    private fun initBackArrow() {
        val back = findViewById<CenteredCustomFontView>(R.id.toolbar_back_arrow)
        // The arrow glyph is looked up by the "arrow_left" key and shown as text in the
        // custom-font view.
        back.text = MaterialDesignIconMap.getInstance().get("arrow_left").toString()
        // Going back closes the screen without logging and without starting the completion intent.
        back.setOnClickListener { finish() }
    }

    companion object {
        private val TAG = GoogleFitSyncActivity::class.java.name

        private const val AA_ONBOARDING_GFIT_LOG_EVENT_NAME = "AA_onboarding_gfit"
        private const val AA_ONBOARDING_GFIT_CONNECTED_LOG_EVENT_NAME = "AA_onboarding_gfit_connected"

        private const val SYNCH_LOG_KEY = "synch"
        /**
         * Values for the "synch" parameter: 1 when sync is tapped, 0 when it is skipped.
         */
        private const val SYNC_CLICKED_LOG_VALUE = 1
        private const val SYNC_SKIPPED_LOG_VALUE = 0
    }
}
