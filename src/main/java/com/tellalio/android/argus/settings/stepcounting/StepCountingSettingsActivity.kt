/*
 * Shows the step-counting settings screen. It loads the user profile, builds the option fragments
 * through a SettingsHelper, and routes option changes, Google Fit connection events and service
 * binding to a State picked from the launch intent. onCreate sets the state before profile
 * retrieval begins, because onRetrieved, onUserLoadingFinished and most callbacks call into it. A
 * view switcher shows child 0 while the profile loads and child 1 once the options are built.
 * Confirmation dialogs step in before a step-counting or notification switch is turned off, until
 * the user ticks their "don't show" checkbox.
 */
package com.tellalio.android.argus.settings.stepcounting

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import com.tellalio.android.argus.R
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.authentication.TestProfileRepositoryImpl
import com.tellalio.android.argus.authentication.UserProfileRetriever
import com.tellalio.android.argus.common.ColorUtils
import com.tellalio.android.argus.databinding.ActivityStepCountingSettingsBinding
import com.tellalio.android.argus.fragments.OptionsFragment
import com.tellalio.android.argus.googlefit.GoogleFitConnectionEvent
import com.tellalio.android.argus.googlefit.GoogleFitService
import com.tellalio.android.argus.googlefit.GoogleFitServiceImpl
import com.tellalio.android.argus.googlefit.SensorsGoogleFitStepCounter
import com.tellalio.android.argus.preferences.SharedPreferencesHelper
import com.tellalio.android.argus.settings.SettingsFragment
import com.tellalio.android.argus.settings.SettingsHelper
import com.tellalio.android.argus.settings.StepSettingsHelper
import com.tellalio.android.argus.tracking.steps.StepCounterService
import com.tellalio.android.argus.utils.ContextUtils
import com.tellalio.android.argus.utils.Log
import com.tellalio.android.argus.utils.TintDrawableHelper
import com.tellalio.android.argus.utils.framework.DisposableActivity
import com.tellalio.android.argus.view.XMLTypefaceTextView

class StepCountingSettingsActivity : DisposableActivity(),
    OptionsFragment.OnOptionValueChangeListener,
    UserProfileRetriever.UserRetrieveListener {

    private lateinit var binding: ActivityStepCountingSettingsBinding

    private var userProfileRetriever: UserProfileRetriever? = null
    /**
     * Set by stride option changes and read in onPause to decide whether the profile is written
     * back through TestProfileRepositoryImpl.
     */
    private var hasProfileChanges = false
    var settingsHelper: SettingsHelper? = null
    /**
     * True only between a successful state.bindService() in onRetrieved and the cleanup in
     * onDestroy, so cleanUpService never runs for a service that was not bound.
     */
    var isBind = false
    private lateinit var state: State
    private lateinit var googleFitService: GoogleFitService
    private lateinit var googleFitStepCounter: SensorsGoogleFitStepCounter

    /**
     * The order matters: the binding must exist before anything touches its views, and state must
     * be set before the profile retriever starts, since its callback calls state.bindService().
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBinding()
        initServices()
        initState()
        initProfileRetriever()
        initSettingsPedometerOptionContainer()
        setupUi()
    }

    private fun initBinding() {
        binding = ActivityStepCountingSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private fun initServices() {
        googleFitService = GoogleFitServiceImpl()
        googleFitStepCounter = SensorsGoogleFitStepCounter()
    }

    /**
     * CONNECTED moves on to authorization. The four failure events reset the client option to the
     * default through onGoogleFitAuthorizationFailed. INTERNET_FAILURE shows only a toast and
     * leaves the option as it is, and any other event is ignored.
     */
    private fun onGoogleFitConnectionEvent(googleFitConnectionEvent: GoogleFitConnectionEvent) {
        with(googleFitConnectionEvent) {
            when (this) {
                GoogleFitConnectionEvent.CONNECTED -> {
                    authorizeGoogleFitClient()
                }
                GoogleFitConnectionEvent.AUTHORIZATION_FAILURE,
                GoogleFitConnectionEvent.DISCONNECTED,
                GoogleFitConnectionEvent.MISSING_ANDROID_PERMISSION,
                GoogleFitConnectionEvent.PLAY_SERVICES_FAILURE -> {
                    onGoogleFitAuthorizationFailed()
                }
                GoogleFitConnectionEvent.INTERNET_FAILURE -> {
                    showOfflineError()
                }
                else -> {
                    // do nothing
                }
            }
        }
    }

    fun showOfflineError() {
        Toast.makeText(
            this,
            "Internet connection is required to make Google Fit connection",
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Picks GoogleFitOnlyState only when the extra is present and true; a missing extras bundle or
     * a false value gives DefaultState. start() in the companion passes no extras, so it always
     * gives DefaultState.
     */
    private fun initState() {
        if (intent.extras?.getBoolean(GOOGLE_FIT_ONLY_KEY, false) == true) {
            state = GoogleFitOnlyState(this)
        } else {
            state = DefaultState(this)
        }
    }

    /**
     * The result comes back through onRetrieved on this activity as listener. The returned
     * subscription is disposed with the activity, so a late result after destroy is not delivered
     * through it.
     */
    private fun initProfileRetriever() {
        userProfileRetriever = UserProfileRetriever().apply {
            setRetrieveListener(this@StepCountingSettingsActivity)
        }
        disposeOnDestroy(userProfileRetriever!!.retrieveFromProfileRepository())
    }


    /**
     * On success the state is told Google Fit is active; any error takes the same reset path as a
     * failed connection event.
     */
    private fun authorizeGoogleFitClient() {
        disposeOnDestroy(googleFitStepCounter.authorize(this).subscribe(
            {
                Toast.makeText(this, "Google Fit connected!", Toast.LENGTH_LONG).show()
                state.onGoogleFitActivated()
            },
            {
                onGoogleFitAuthorizationFailed()
            })
        )
    }

    /**
     * Builds the options in fixed order, then switches from the progress view to the content. The
     * change listener is attached last, so every fragment is populated before onOptionValueChanged
     * can run.
     */
    fun onUserLoadingFinished() {
        addStepCountingOption()
        addStrideOptions()
        state.addStepCounterClientOption()
        if (state.shouldAddStepCountingNotificationOption) {
            addStepCountingNotificationOption()
        }
        updateStrideLengths()
        binding.viewSwitcherProgressSettings.displayedChild = 1
        setOnOptionValueChangeListenerToFragments(this)
    }

    /**
     * Expects the pedometer option fragment to be in the layout; the non-null assertion throws if
     * it is not. Resetting to the default client makes a failed connection leave the other client
     * selected.
     */
    private fun onGoogleFitAuthorizationFailed() {
        Toast.makeText(this, com.tellalio.android.argus.exercises.R.string.google_fit_error, Toast.LENGTH_LONG).show()
        val fragment = getFragmentById(R.id.fragment_settings_pedometer_option)!!;
        selectDefaultOption(fragment)
    }

    private fun selectDefaultOption(settingsFragment: SettingsFragment) {
        // 0 is the default client
        settingsFragment.setOptionValue(SettingsHelper.OPTION_ID_STEP_COUNTER_CLIENT_TYPE, 0)
    }

    /**
     * A request code of 1 is handled as the Google Fit authorization result: RESULT_OK activates
     * through the state, and any other result code resets the client option.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                state.onGoogleFitActivated()
            } else {
                onGoogleFitAuthorizationFailed()
            }
        }
    }


    private fun addStrideOptions() {
        val strideFragment = getFragmentById(R.id.fragment_settings_stride_length)
        if (strideFragment != null) {
            settingsHelper!!.addStrideLengths(strideFragment)
        }
    }

    /**
     * The interceptor is created only when the prompt preference is on at build time. It reads the
     * preference again when it fires, because confirming the dialog with "don't show" ticked turns
     * the preference off while the same switch stays on screen. The checked value is forced to
     * true whenever Google Fit integration is enabled, whatever the stored step-counting setting
     * is.
     */
    private fun addStepCountingOption() {
        val listener =  if (SharedPreferencesHelper.isShowStepCountingPromptEnabled())
             BeforeOptionCheckedListener { switch ->
                val isShowStepCountingPromptEnabled =
                    SharedPreferencesHelper.isShowStepCountingPromptEnabled()
                val isStepCountingSwitchChecked = switch.isChecked

                // The dialog appears only when turning the switch off (currently checked); turning
                // it on toggles at once.
                if (isShowStepCountingPromptEnabled && isStepCountingSwitchChecked) {
                    showConfirmTurnOffStepsDialog(switch)
                } else {
                    switch.toggle() // Toggle the switch
                }
            }  else null

        val optionFragment = getFragmentById(R.id.fragment_settings_step_counting)
        if (optionFragment != null) {
            settingsHelper!!.addStepCounting(
                optionFragment,
                state.stepCountingOptionTitle,
                if (googleFitService.isIntegrationEnabled() ) true else StepSettingsHelper.isStepCountingEnabled(),
                listener
            )
        }
    }

    /**
     * Same pattern as addStepCountingOption: a checked switch asks for confirmation while the
     * notification prompt preference is on. Here the interceptor is passed only if the preference
     * was on when the option was built.
     */
    private fun addStepCountingNotificationOption() {
        val listener = BeforeOptionCheckedListener { switch ->
            if (SharedPreferencesHelper.isShowNotificationPromptEnabled() && switch.isChecked) {
                showConfirmTurnOffNotificationDialog(switch)
            } else {
                switch.toggle()
            }
        }

        val optionFragment = getFragmentById(R.id.fragment_settings_notification_option)
        val stepNotificationPromptEnabled =
            SharedPreferencesHelper.isShowNotificationPromptEnabled()
        if (optionFragment != null) {
            settingsHelper!!.addShowStepCountingNotification(
                optionFragment,
                if (stepNotificationPromptEnabled) listener else null
            )
        }
    }

    /**
     * Skips the dialog when the activity is gone or finishing. Cancel dismisses without toggling,
     * so the switch stays on; setCancelable(false) means only the two buttons can close the
     * dialog.
     */
    private fun showConfirmTurnOffNotificationDialog(notificationOption: SwitchCompat) {
        if (ContextUtils.isGoneOrFinishing(this)) {
            return
        }
        val alertDialog = AlertDialog.Builder(this)
            .setTitle(getString(R.string.settings_step_notification_confirm_title))
            .setCancelable(false)
            .setView(R.layout.dialog_confirm_step_notification_body)
            .setPositiveButton(R.string.action_confirm) { dialog: DialogInterface, _ ->
                val dontShowMessageCheckbox =
                    (dialog as Dialog).findViewById<AppCompatCheckBox?>(R.id.settings_dont_show_message)
                // The checkbox is looked up from the dialog's inflated body and may be null. Only
                // a ticked box turns off future prompts and clears the switch's touch listener.
                if (dontShowMessageCheckbox != null && dontShowMessageCheckbox.isChecked) {
                    SharedPreferencesHelper.setShowNotificationPromptEnabled(false)
                    clearOnTouchListener(notificationOption)
                }

                notificationOption.toggle()
            }
            .setNegativeButton(com.tellalio.android.argus.core.R.string.action_cancel) { dialog: DialogInterface, _ ->
                dialog.dismiss()
            }.create()

        alertDialog.show()

        // Runs after show(), because the AlertDialog's custom view is only inflated once the
        // dialog is shown, so findViewById would return null earlier.
        setupTextOnClickAction(alertDialog)
    }

    /**
     * Mirrors showConfirmTurnOffNotificationDialog, but a ticked "don't show" box turns off the
     * step-counting prompt preference instead.
     */
    private fun showConfirmTurnOffStepsDialog(stepCountingOption: SwitchCompat) {
        if (ContextUtils.isGoneOrFinishing(this)) {
            return
        }


        val alertDialog = AlertDialog.Builder(this)
            .setTitle(getString(R.string.settings_step_counting_confirm_title))
            .setCancelable(false)
            .setView(R.layout.dialog_confirm_step_counting_body)
            .setPositiveButton(R.string.action_confirm) { dialog: DialogInterface, _ ->
                val dontShowMessageCheckbox =
                    (dialog as Dialog).findViewById<AppCompatCheckBox?>(R.id.settings_dont_show_message)
                if (dontShowMessageCheckbox != null && dontShowMessageCheckbox.isChecked) {
                    turnOffStepCounterPrompt()
                    clearOnTouchListener(stepCountingOption)
                }

                stepCountingOption.toggle()
            }
            .setNegativeButton(com.tellalio.android.argus.core.R.string.action_cancel) { dialog: DialogInterface, _ ->
                dialog.dismiss()
            }.create()

        alertDialog.show()

        setupTextOnClickAction(alertDialog)
    }

    /**
     * Makes tapping the label text toggle the checkbox too. Both views must exist in the dialog
     * layout; the non-null assertions throw otherwise.
     */
    private fun setupTextOnClickAction(alertDialog: AlertDialog) {
        val dontShowCheckbox =
            alertDialog.findViewById<AppCompatCheckBox>(R.id.settings_dont_show_message)

        val dontShowMessageTextView =
            alertDialog.findViewById<View>(R.id.settings_dont_show_message_text)

        dontShowMessageTextView!!.setOnClickListener {
            dontShowCheckbox!!.toggle()
        }
    }

    private fun clearOnTouchListener(stepCountingOption: SwitchCompat) {
        stepCountingOption.setOnTouchListener(null)
    }

    private fun turnOffStepCounterPrompt() {
        SharedPreferencesHelper.setShowStepCountingPromptEnabled(false)
    }

    /**
     * The container's click shows the "step counting off" warning. Elevation 10 draws it above
     * sibling views with lower elevation when toggleSelectClientOptionEnabled makes it visible.
     */
    private fun initSettingsPedometerOptionContainer() {
        binding.settingsPedometerOptionContainer.setOnClickListener {
            showWarningMessageStepCountingIsOff()
        }
        ViewCompat.setElevation(binding.settingsPedometerOptionContainer, 10f)
    }

    /**
     * Starts on child 0, the progress view, with 300 ms fade in and out animations;
     * onUserLoadingFinished later shows child 1. setToolBarBackgroundTheme runs last, so its
     * background and white text color replace the earlier toolbar colors.
     */
    private fun setupUi() {
        val tintDrawableHelper = TintDrawableHelper(this)
        setSupportActionBar(binding.toolbarMain)
        val toolbarTitleTextView =
            findViewById<XMLTypefaceTextView>(R.id.toolbar_text_view_title)


        tintDrawableHelper.setupToolbarBackgroundFromTheme(binding.toolbarMain)
        tintDrawableHelper.setupStatusBarBackgroundFromTheme(this)


        val upArrow: Drawable =
            tintDrawableHelper.getToolbarDrawable(androidx.appcompat.R.drawable.abc_ic_ab_back_material)

        binding.toolbarMain.navigationIcon = upArrow
        binding.toolbarMain.setNavigationOnClickListener {
            this@StepCountingSettingsActivity.onBackPressed()
        }

        setDisplayedChild(0)
        binding.viewSwitcherProgressSettings.inAnimation =
            AlphaAnimation(0.0f, 1.0f)
        binding.viewSwitcherProgressSettings.outAnimation =
            AlphaAnimation(1.0f, 0.0f)
        binding.viewSwitcherProgressSettings.inAnimation
            .duration = 300
        binding.viewSwitcherProgressSettings.outAnimation
            .duration = 300

        ColorUtils.setStatusBarColor(this, Color.BLACK, Color.BLACK)
        ColorUtils.setToolbarTextAndIconColors(
            binding.toolbarMain,
            ContextCompat.getColor(this, R.color.settings_activity_toolbar_text_color)
        )
        setToolBarBackgroundTheme(tintDrawableHelper, binding.toolbarMain)


    }

    private fun setToolBarBackgroundTheme(
        tintDrawableHelper: TintDrawableHelper,
        toolbar: Toolbar
    ) {
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.workout))
        ColorUtils.setToolbarTextAndIconColors(
            toolbar,
            ContextCompat.getColor(this, R.color.white)
        )
    }

    private fun setDisplayedChild(index: Int) {
        binding.viewSwitcherProgressSettings.displayedChild = index
    }

    /**
     * Returns null when no fragment has that id; a fragment of another type would throw
     * ClassCastException from the cast.
     */
    fun getFragmentById(fragmentId: Int): SettingsFragment? {
        return supportFragmentManager.findFragmentById(fragmentId) as SettingsFragment?
    }

    /**
     * Detaching the listener stops late option callbacks from reaching this activity after
     * destroy. The service is cleaned up only if onRetrieved bound it.
     */
    override fun onDestroy() {
        super.onDestroy()
        setOnOptionValueChangeListenerToFragments(null)
        if (isBind) {
            state.cleanUpService()
            isBind = false
        }
        userProfileRetriever = null
        settingsHelper = null
    }

    private fun setOnOptionValueChangeListenerToFragments(onOptionValueChangeListener: OptionsFragment.OnOptionValueChangeListener?) {
        setOnOptionValueChangeListenerToFragmentWithId(
            R.id.fragment_settings_stride_length,
            onOptionValueChangeListener
        )
        setOnOptionValueChangeListenerToFragmentWithId(
            R.id.fragment_settings_step_counting,
            onOptionValueChangeListener
        )
        setOnOptionValueChangeListenerToFragmentWithId(
            R.id.fragment_settings_pedometer_option,
            onOptionValueChangeListener
        )
        setOnOptionValueChangeListenerToFragmentWithId(
            R.id.fragment_settings_notification_option,
            onOptionValueChangeListener
        )
    }

    private fun setOnOptionValueChangeListenerToFragmentWithId(
        id: Int,
        onOptionValueChangeListener: OptionsFragment.OnOptionValueChangeListener?
    ) {
        val fragment = supportFragmentManager.findFragmentById(id) as OptionsFragment?
        if (fragment != null) {
            fragment.setOnOptionValueChangeListener(onOptionValueChangeListener)
        }
    }

    /**
     * Writes the helper's current profile whenever a stride option has changed. The non-null
     * assertion holds because hasProfileChanges is only set from onOptionValueChanged, which runs
     * after settingsHelper exists.
     */
    override fun onPause() {
        super.onPause()
        if (hasProfileChanges) {
            val userProfile = settingsHelper!!.userProfile
            TestProfileRepositoryImpl.updateUser(userProfile)
        }
    }


    /**
     * Only attached after the profile loads, so settingsHelper is set here.
     */
    override fun onOptionValueChanged(
        fragment: OptionsFragment,
        optionId: Int,
        from: Any,
        to: Any
    ) {
        // The helper records the new value first; the branches below only react to it.
        settingsHelper!!.onOptionValueChanged(fragment, optionId, from, to)
        when (optionId) {
            // Changing automatic stride length also refreshes the displayed stride values, while
            // manual run or walk lengths only mark the profile as changed.
            SettingsHelper.OPTION_ID_STRIDE_LENGTH_AUTOMATIC -> {
                hasProfileChanges = true
                updateStrideLengths()
            }

            SettingsHelper.OPTION_ID_STRIDE_LENGTH_RUN, SettingsHelper.OPTION_ID_STRIDE_LENGTH_WALK ->
                hasProfileChanges = true

            SettingsHelper.OPTION_ID_STEP_COUNTING ->
                state.onStepCountingToggled(to as Boolean)
            SettingsHelper.OPTION_ID_STEP_COUNTING_NOTIFICATION -> {
                Log.d(LOG_TAG, "notification option changed, from:" + from + " to: " + to)
                state.handleShowNotificationChange(to as Boolean)
            }
            SettingsHelper.OPTION_ID_STEP_COUNTER_CLIENT_TYPE -> {
                // This is a reference comparison of the boxed values; when it is true, nothing is
                // passed to the state.
                if (from === to) {
                    return
                }
                // Value 1 means the sensor client and any other value means the default one; for
                // example, a change from 0 to 1 gives useSensors = true.
                val useSensors = if ((to as Int) == 1) true else false
                Log.d(LOG_TAG, "option changed, from:" + from + " to: " + to)
                state.handleStepCounterChange(useSensors)
            }
        }
    }

    /**
     * Reversed visibility: when the client choice is disabled the container is shown, and clicks
     * on it produce the warning dialog. When enabled the container is hidden. Nothing changes if
     * the pedometer fragment is missing.
     */
    fun toggleSelectClientOptionEnabled(enabled: Boolean) {
        val optionFragment =
            getFragmentById(R.id.fragment_settings_pedometer_option)

        if (optionFragment != null) {
            binding.settingsPedometerOptionContainer.visibility = if (!enabled) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    private fun showWarningMessageStepCountingIsOff() {
        if (ContextUtils.isGoneOrFinishing(this)) {
            return
        }
        AlertDialog.Builder(this)
            .setTitle(R.string.activity_settings_step_client_disabled_title)
            .setMessage(R.string.activity_settings_step_client_message)
            .setPositiveButton(com.tellalio.android.argus.core.R.string.action_ok) { dialog: DialogInterface, _ ->
                dialog.dismiss()
            }.create().show()
    }

    /**
     * Each emitted connection event goes to onGoogleFitConnectionEvent. A stream error is logged
     * and treated as an authorization failure, and the subscription is disposed on destroy.
     */
    fun activateGoogleFit() {
        disposeOnDestroy(googleFitService.enableIntegration(this)
            .subscribe(
                { event ->
                    onGoogleFitConnectionEvent(event)
                },
                { error ->
                    Log.e(LOG_TAG, error)
                    onGoogleFitAuthorizationFailed()
                }
            )
        )
    }

    /**
     * The preference is cleared before the state is notified, so the state's handling already sees
     * Google Fit as unused.
     */
    fun deactivateGoogleFit() {
        SharedPreferencesHelper.setUseGoogleFit(false)
        state.onGoogleFitDeactivated()
    }

    override fun onOptionValueLaunchUri(
        fragment: OptionsFragment,
        optionId: Int,
        launchUri: Uri
    ): Boolean {
        return settingsHelper!!.onOptionValueLaunchUri(fragment, optionId, launchUri)
    }


    /**
     * Called from onRetrieved, from onUserLoadingFinished and on automatic stride changes; the
     * non-null assertion relies on settingsHelper already being set at each of these points.
     */
    private fun updateStrideLengths() {
        val strideFragment: SettingsFragment? =
            getFragmentById(R.id.fragment_settings_stride_length)
        if (strideFragment != null) {
            settingsHelper!!.updateStridesLength(strideFragment)
        }
    }

    /**
     * Ignores results that arrive after the activity is gone or finishing. Otherwise it creates
     * the helper before binding and building the options, since every later step reads
     * settingsHelper.
     */
    override fun onRetrieved(userProfile: UserProfile) {
        if (ContextUtils.isGoneOrFinishing(this)) {
            return
        }
        settingsHelper = SettingsHelper(userProfile, this)
        state.bindService()
        isBind = true
        updateStrideLengths()
        onUserLoadingFinished()

    }

    /**
     * Returns false until the profile has loaded and settingsHelper exists.
     */
    fun isGoogleFitClientOptionSelected(): Boolean {
        val optionFragment =
            getFragmentById(R.id.fragment_settings_pedometer_option)
        return settingsHelper != null && settingsHelper!!.isGoogleFitClientOptionSelected(
            optionFragment
        )
    }

    fun startStepCounterService() {
        StepCounterService.startStepCounter(this, false)
    }

    companion object {
        const val LOG_TAG = "StepCountingSettings"

        const val GOOGLE_FIT_ONLY_KEY = "GOOGLE_FIT_ONLY_KEY"

        /**
         * Launches without the GOOGLE_FIT_ONLY_KEY extra, so the screen opens in DefaultState.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, StepCountingSettingsActivity::class.java))
        }
    }
}
