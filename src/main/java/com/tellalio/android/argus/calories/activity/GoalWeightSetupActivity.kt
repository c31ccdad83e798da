/*
 * Shows two weight pickers for calorie goal setup: the user's current body weight and a target
 * weight. Then it moves on to the next setup screen. onCreate reads the launch extras, picks a
 * theme, shows a loading dialog and starts fetching the profile. onRetrieved fills in missing
 * values, builds the pickers and binds CheckInsSyncService, whose connection callback fills the
 * pickers again. Picker edits come back through onOptionValueChanged, which writes the target to
 * shared preferences or the current weight to the profile. The next button compares target and
 * current weight to choose between GoalLevelSetupActivity and GoalTimeSetupActivity.
 */
package com.tellalio.android.argus.calories.activity

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.tellalio.android.argus.R
import com.tellalio.android.argus.api.model.UnitsType
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.authentication.TestProfileRepositoryImpl
import com.tellalio.android.argus.authentication.UserProfileRetriever
import com.tellalio.android.argus.calories.common.CaloriesManager
import com.tellalio.android.argus.calories.fragment.OnBoardingFragment
import com.tellalio.android.argus.check_ins.details.ActivityDefinitionsProvider
import com.tellalio.android.argus.check_ins.sync.CheckInsSyncService
import com.tellalio.android.argus.check_ins.sync.CheckInsSyncServiceBinder
import com.tellalio.android.argus.common.ColorUtils
import com.tellalio.android.argus.databinding.FragmentGoalSetup1Binding
import com.tellalio.android.argus.events.CleverTapEventsLogger
import com.tellalio.android.argus.fragments.OptionsFragment
import com.tellalio.android.argus.goals.GoalSettingFragment
import com.tellalio.android.argus.main_menu.MaterialDesignIconMap
import com.tellalio.android.argus.preferences.SharedPreferencesHelper
import com.tellalio.android.argus.settings.SettingsHelper
import com.tellalio.android.argus.utils.ContextUtils
import com.tellalio.android.argus.utils.ConvertersUtils
import com.tellalio.android.argus.utils.DialogUtils
import com.tellalio.android.argus.utils.ViewUtils
import com.tellalio.android.argus.utils.framework.DisposableActivity
import com.tellalio.android.argus.view.CenteredCustomFontView
import com.tellalio.android.argus.view.FillingView

/**
 * Listens both for picker edits from the OptionsFragment pickers and for the profile fetched by
 * UserProfileRetriever, so most state is only usable after onRetrieved has run.
 */
class GoalWeightSetupActivity : DisposableActivity(), OptionsFragment.OnOptionValueChangeListener,
                                UserProfileRetriever.UserRetrieveListener {
    /**
     * Created in onRetrieved. onServiceConnected and onOptionValueLaunchUri dereference it with
     * !!, so they rely on the profile having arrived first.
     */
    private var mSettingsHelper: SettingsHelper? = null

    /**
    used for retrieving the user to edit its details
     */
    private var mUserProfileRetriever: UserProfileRetriever? = null
    private var mCheckInsSyncServiceBinder: CheckInsSyncServiceBinder? = null
    private var mServiceBound = false
    /**
     * Nullable so onDestroy can drop it after unbinding.
     */
    private var mServiceConnection: ServiceConnection? = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            mCheckInsSyncServiceBinder = service as CheckInsSyncServiceBinder
            // Safe to dereference mSettingsHelper here because the service is only bound at the
            // end of onRetrieved, after the helper is built. Once the helper has the service, the
            // pickers are filled a second time.
            mSettingsHelper!!.updateProfileWeight(mCheckInsSyncServiceBinder!!.getService())
            populateValues()
            dialogUtils!!.clearDialog()
        }

        override fun onServiceDisconnected(name: ComponentName) {}
    }

    /**
     * used to keep data about user
     */
    private var mUserProfile: UserProfile? = null

    /**
     * Target weight as a float. 0 means no target has been chosen yet; onRetrieved then replaces
     * it with the profile weight.
     */
    private var weightValue: Float? = null
    private var unitsType: UnitsType? = null

    private var isEditMode = false

    private var openedFromGoals = false

    private var openedFromIHR = false
    private var showCholestrolView = false
    private var showSodiumView = false
    private var mToolbar: FillingView? = null
    private var dialogUtils: DialogUtils? = null
    private var binding: FragmentGoalSetup1Binding? = null
    public override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and setTheme so openedFromIHR is already known when the theme
        // is picked below.
        handleExtras()
        super.onCreate(savedInstanceState)
        if (!openedFromIHR) {
            setTheme(R.style.Calories)
        } else if (openedFromIHR) {
            setTheme(R.style.InstantHeartRate)
        }
        binding = FragmentGoalSetup1Binding.inflate(layoutInflater)

        setContentView(binding!!.root)
        val context: Context = this
        dialogUtils = DialogUtils(context)
        // Stays up until onRetrieved or onServiceConnected clears it.
        dialogUtils!!.showLoadingDialog(context)
        val title = findViewById<TextView>(R.id.activity_with_fragment_toolbar_textview)
        val message = findViewById<TextView>(R.id.message)
        // The string resource takes the app name as its format argument.
        val messageText = String.format(getString(R.string.calories_nutrition_plan), getString(R.string.app_name))
        message.text = messageText
        initBackArrow()
        mToolbar = findViewById(R.id.main_menu_toolbars)
        mToolbar!!.visibility = View.VISIBLE
        mToolbar!!.background = ContextCompat.getDrawable(context,
                com.tellalio.android.argus.core.R.drawable.activity_with_fragment_toolbar_shadow)
        // The IHR branch also gives the next button a different background; the other branch only
        // sets title and status bar.
        if (!openedFromIHR) {
            title.text = resources.getString(R.string.goal_setup)
            ColorUtils.setStatusBarColor(this, ContextCompat.getColor(context, com.tellalio.android.argus.core.R.color.black))
        } else if (openedFromIHR) {
            title.text = resources.getString(R.string.ihr_goal_setup)
            ColorUtils.setStatusBarColor(this, ContextCompat.getColor(context, R.color.black),
                    ContextCompat.getColor(context, R.color.activity_main_background))
            binding!!.setupNext.setBackgroundResource(com.tellalio.android.argus.core.R.drawable.rounded_blue)
        }
        mUserProfileRetriever = UserProfileRetriever()
        mUserProfileRetriever!!.setRetrieveListener(this)

        // The fetch is disposed with the activity; its result arrives through onRetrieved.
        disposeOnDestroy(mUserProfileRetriever!!.retrieveFromProfileRepository())
        // Stored target, or 0 if none was saved yet.
        weightValue = SharedPreferencesHelper.getCaloriesGainLossWeight()
        nextButtonClick()
    }

    override fun onResume() {
        super.onResume()
        // Registered on every resume and removed in onDestroy. A picker fragment missing from the
        // layout is skipped.
        setOnOptionValueChangeListenerToFragments(this)
    }

    private fun initBackArrow() {
        val backArrow: CenteredCustomFontView = findViewById(R.id.toolbar_back_arrow)
        backArrow.text = MaterialDesignIconMap.getInstance().get("arrow_left").toString()
        backArrow.setOnClickListener(View.OnClickListener { v: View? -> finish() })
    }

    private fun handleExtras() {
        val extras = intent.extras
        if (extras != null) {
            // Absent keys leave the flags at false.
            if (extras.containsKey(CaloriesManager.OPENED_FROM_IHR)) {
                openedFromIHR = extras.getBoolean(CaloriesManager.OPENED_FROM_IHR)
            }
            if (extras.containsKey(CaloriesManager.SHOW_CHOLESTROL_VIEW)) {
                showCholestrolView = extras.getBoolean(CaloriesManager.SHOW_CHOLESTROL_VIEW)
            }
            if (extras.containsKey(CaloriesManager.SHOW_SODIUM_VIEW)) {
                showSodiumView = extras.getBoolean(CaloriesManager.SHOW_SODIUM_VIEW)
            }
        }
    }

    private fun nextButtonClick() {
        binding!!.setupNext.setOnClickListener(View.OnClickListener { v: View? ->
            //save weight to shared preferences and pass to GoalTimeSetupActivity

            if (mUserProfile == null) {
                // Clicks do nothing until onRetrieved has set the profile.
                return@OnClickListener
            }
            // onRetrieved already replaces a null weight with 68.05, so in practice it is a 0.0
            // weight that shows this alert.
            if (mUserProfile!!.weight == null || mUserProfile!!.weight == 0.0) {
                dialogUtils!!.showAlertDialog(getString(R.string.confirm_body_weight), this@GoalWeightSetupActivity)
                return@OnClickListener
            }
            // A positive weightValue is saved only when no target is stored yet; otherwise the
            // stored value wins. Example: stored 72, weightValue 70 → weightValue becomes 72.
            if (weightValue!! > 0 && SharedPreferencesHelper.getCaloriesGainLossWeight() == 0f) {
                SharedPreferencesHelper.setCaloriesGainLoseWeight(weightValue!!)
            } else {
                weightValue = SharedPreferencesHelper.getCaloriesGainLossWeight()
            }
            // An unchanged weight skips the time step and goes straight to the level step.
            // Example: profile 70.0 and target 70.0f compare equal. Outside IHR mode the weekly
            // calorie change is also reset to 0.
            if (weightValue == mUserProfile!!.weight!!.toFloat() && openedFromIHR) {
                GoalLevelSetupActivity.start(this, openedFromIHR, showCholestrolView, showSodiumView)
            } else if (weightValue == mUserProfile!!.weight!!.toFloat() && !openedFromIHR) {
                SharedPreferencesHelper.setCaloriesPerWeek(0f)
                GoalLevelSetupActivity.start(this, isEditMode, openedFromGoals)
            } else if (openedFromIHR) {
                GoalTimeSetupActivity.start(this, mUserProfile!!.weight.toString(), openedFromIHR,
                        showCholestrolView, showSodiumView)
            } else {
                GoalTimeSetupActivity.start(this, isEditMode, mUserProfile!!.weight.toString(),
                        openedFromGoals)
            }
            // Runs on every branch after the next screen is started: saves the target as a
            // "weight" goal and logs the event.
            val activityDefinition = ActivityDefinitionsProvider.getInstance()
                    .getActivityForType("weight", null)
            GoalSettingFragment.save(weightValue!!.toDouble(), activityDefinition, false, mUserProfile)
            CleverTapEventsLogger().logEvent("Calories Goal Setup - Current and Desired Weight")
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A 10001 result is passed on to this activity's caller and closes this screen too.
        if (resultCode == 10001) {
            setResult(10001)
            finish()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        // Detaches the pickers before teardown so no callback reaches a half-destroyed activity.
        setOnOptionValueChangeListenerToFragments(null)
        // unbindService throws for a connection that is not bound. mServiceBound is set once
        // bindService has been called, even if onServiceConnected has not run yet.
        if (mServiceConnection != null && mServiceBound) {
            unbindService(mServiceConnection!!)
        }
        // Reset after unbinding so the flag matches the dropped connection.
        mServiceBound = false
        mServiceConnection = null
        mCheckInsSyncServiceBinder = null
        mUserProfileRetriever = null
        mSettingsHelper = null
        super.onDestroy()
    }

    private fun populateValues() {
        // Both pickers are looked up by id; either one may be absent, in which case it is skipped.
        val fragmentWeightCalories = supportFragmentManager.findFragmentById(R.id.fragment_setup_weight) as OnBoardingFragment?
        val fragmentWeight = supportFragmentManager.findFragmentById(R.id.fragment_setup_new_weight) as OnBoardingFragment?
        if (fragmentWeightCalories != null) {
            addWeightCalories(fragmentWeightCalories)
        }
        if (fragmentWeight != null) {
            addWeight(fragmentWeight)
        }
    }

    private fun setOnOptionValueChangeListenerToFragmentWithId(id: Int, listener: OptionsFragment.OnOptionValueChangeListener?) {
        val fragment = supportFragmentManager.findFragmentById(id) as OptionsFragment?
        if (fragment != null) {
            fragment.setOnOptionValueChangeListener(listener)
        }
    }

    private fun setOnOptionValueChangeListenerToFragments(listener: OptionsFragment.OnOptionValueChangeListener?) {
        setOnOptionValueChangeListenerToFragmentWithId(R.id.fragment_setup_weight, listener)
        setOnOptionValueChangeListenerToFragmentWithId(R.id.fragment_setup_new_weight, listener)
    }

    /**
     * Current-weight picker. If the profile has no weight, it shows 68.05 and clears the stored
     * target to 0.
     */
    private fun addWeightCalories(settingsFragment: OnBoardingFragment) {
        var weightCalories = mUserProfile!!.weight
        if (weightCalories == null) {
            weightCalories = 68.05
            SharedPreferencesHelper.setCaloriesGainLoseWeight(0f)
        }
        //add weight settings option(from goal to settings)
        val weightConverter = ConvertersUtils.getWeightConverter(unitsType)
        settingsFragment.addOptionWithNumberValueCalories(
                OPTION_ID_PERSONAL_WEIGHT_CALORIES, true, true, getString(R.string.activity_settings_option_weight_title),
                weightCalories, 40.0, 0.0,
                398.0,
                ViewUtils.fractionDigitsToFractionRange(1), null, weightConverter,
                null, null, false)
    }

    /**
     * Target-weight picker, filled from the stored target.
     */
    private fun addWeight(settingsFragment: OnBoardingFragment) {
        var weight = SharedPreferencesHelper.getCaloriesGainLossWeight()
        val weightCalories = mUserProfile!!.weight!!.toFloat()
        // With no stored target, the current weight is copied in and saved. The next-button check
        // then sees equal weights until the user changes one.
        if (weight == 0f) {
            weight = if (mUserProfile!!.weight != null) weightCalories else 68.05f
            SharedPreferencesHelper.setCaloriesGainLoseWeight(weight)
        }
        //add weight settings option(from goal to settings)
        val weightConverter = ConvertersUtils.getWeightConverter(unitsType)
        settingsFragment.addOptionWithNumberValueCalories(
                OPTION_ID_CHANGE_CALORIES_WEIGHT, true, true, getString(R.string.activity_settings_option_weight_title),
                weight.toDouble(), 40.0, 0.0,
                398.0,
                ViewUtils.fractionDigitsToFractionRange(1), null, weightConverter,
                null, null, false)
    }

    /**
     * Option 257 changes only the stored target; option 513 changes the profile weight. For any
     * option id, the profile is then pushed to TestProfileRepositoryImpl.
     */
    override fun onOptionValueChanged(fragment: OptionsFragment, optionId: Int, from: Any?, to: Any?) {
        when (optionId) {
            OPTION_ID_CHANGE_CALORIES_WEIGHT ->
                SharedPreferencesHelper.setCaloriesGainLoseWeight((to as Double).toFloat())
            OPTION_ID_PERSONAL_WEIGHT_CALORIES -> {
                val newValueDouble = to as Double
                // The profile weight is only reassigned when the value actually changed.
                if (newValueDouble != mUserProfile!!.weight) {
                    mUserProfile!!.weight = newValueDouble
                }
            }
        }
        TestProfileRepositoryImpl.updateUser(mUserProfile!!)
    }

    override fun onOptionValueLaunchUri(fragment: OptionsFragment, optionId: Int, launchUri: Uri): Boolean {
        // Link handling is delegated to the settings helper built in onRetrieved.
        return mSettingsHelper!!.onOptionValueLaunchUri(fragment, optionId, launchUri)
    }

    override fun onRetrieved(profile: UserProfile) {
        // Ignores a profile that arrives after the activity is finishing or gone.
        if (ContextUtils.isGoneOrFinishing(this)) {
            return
        }
        mUserProfile = profile
        // A missing weight becomes 68.05, and the stored target is cleared to 0 so addWeight seeds
        // it from that value.
        if (mUserProfile!!.weight == null) {
            mUserProfile!!.weight = 68.05
            SharedPreferencesHelper.setCaloriesGainLoseWeight(0f)
        }
        val context: Context = this
        mSettingsHelper = SettingsHelper(profile, context)
        // Same 0 convention as in onCreate: no stored target means the profile weight, or 68.05 if
        // that is null.
        if (weightValue == 0f) {
            val weight = profile.weight
            weightValue = if (weight != null) weight.toFloat() else 68.05f
        }
        val bundle = intent.extras
        if (bundle != null) {
            // Missing keys read as false.
            isEditMode = bundle.getBoolean(CaloriesManager.EDIT_MODE_KEY)
            openedFromGoals = bundle.getBoolean(CaloriesManager.OPENED_FROM_GOALS_KEY)
        }
        // Units fall back to UnitsType.DEFAULT so the weight converter always gets a value.
        unitsType = mUserProfile!!.units
        if (unitsType == null) {
            unitsType = UnitsType.DEFAULT
        }
        // Pickers need the profile and units set above, so they are built only now.
        populateValues()
        dialogUtils!!.clearDialog()
        TestProfileRepositoryImpl.updateUser(mUserProfile!!)
        val checkInsSyncServiceIntent = Intent(context, CheckInsSyncService::class.java)
        // Bound only after the profile exists, because onServiceConnected needs mSettingsHelper.
        bindService(checkInsSyncServiceIntent, mServiceConnection!!,
                BIND_AUTO_CREATE or BIND_ABOVE_CLIENT or BIND_IMPORTANT)
        // Set right after the bind request, as onDestroy relies on it.
        mServiceBound = true
    }

    companion object {
        /**
         * Option ids for the target-weight picker; onOptionValueChanged switches on them.
         */
        const val OPTION_ID_CHANGE_CALORIES_WEIGHT = 257
        /**
         * Option id for the current-weight picker.
         */
        const val OPTION_ID_PERSONAL_WEIGHT_CALORIES = 513
        @JvmStatic
        fun start(context: Context, isInEditMode: Boolean?, openedFromGoals: Boolean?) {
            val intent = Intent(context, GoalWeightSetupActivity::class.java)
            intent.putExtra(CaloriesManager.OPENED_FROM_GOALS_KEY, openedFromGoals)
            intent.putExtra(CaloriesManager.EDIT_MODE_KEY, isInEditMode)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }

        @JvmStatic
        fun start(context: Context, openedFromIHR: Boolean?) {
            val intent = Intent(context, GoalWeightSetupActivity::class.java)
            intent.putExtra(CaloriesManager.OPENED_FROM_IHR, openedFromIHR)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }

        @JvmStatic
        fun start(context: Context, openedFromIHR: Boolean?, showCholestrolView: Boolean?, showSodiumView: Boolean?) {
            val intent = Intent(context, GoalWeightSetupActivity::class.java)
            intent.putExtra(CaloriesManager.OPENED_FROM_IHR, openedFromIHR)
            intent.putExtra(CaloriesManager.SHOW_CHOLESTROL_VIEW, showCholestrolView)
            intent.putExtra(CaloriesManager.SHOW_SODIUM_VIEW, showSodiumView)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }
}
