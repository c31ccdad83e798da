/*
 * Runs a goal-setup screen that loads the user profile, fills a settings fragment with height,
 * gender and birthday rows, and shows a sentence with the goal weight and the date it should be
 * reached. Loading happens in two steps. onCreate asks UserProfileRetriever for the profile and
 * shows a loading dialog. onRetrieved then builds the SettingsHelper and the goal text and binds
 * CheckInsSyncService, whose connection refreshes the profile weight and fills the rows again.
 * Edits in the fragment go through onOptionValueChanged into SettingsHelper and are written back
 * to TestProfileRepositoryImpl. The calculate button stores a daily calorie budget, opens
 * GetStartedActivity and logs the profile.
 */
package com.tellalio.android.argus.calories.activity

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.tellalio.android.argus.R
import com.tellalio.android.argus.api.model.UnitsType
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.authentication.TestProfileRepositoryImpl
import com.tellalio.android.argus.authentication.UserProfileRetriever
import com.tellalio.android.argus.calories.common.CaloriesManager
import com.tellalio.android.argus.check_ins.sync.CheckInsSyncService
import com.tellalio.android.argus.check_ins.sync.CheckInsSyncServiceBinder
import com.tellalio.android.argus.common.ColorUtils
import com.tellalio.android.argus.databinding.FragmentGoalSetup4Binding
import com.tellalio.android.argus.events.CleverTapEventsLogger
import com.tellalio.android.argus.fragments.OptionsFragment
import com.tellalio.android.argus.main_menu.MaterialDesignIconMap
import com.tellalio.android.argus.preferences.SharedPreferencesHelper
import com.tellalio.android.argus.settings.SettingsFragment
import com.tellalio.android.argus.settings.SettingsHelper
import com.tellalio.android.argus.utils.ContextUtils
import com.tellalio.android.argus.utils.DialogUtils
import com.tellalio.android.argus.utils.UnitsConversionUtils
import com.tellalio.android.argus.utils.datetime.DateUtils
import com.tellalio.android.argus.utils.framework.DisposableActivity
import com.tellalio.android.argus.utils.logOnError
import com.tellalio.android.argus.view.CenteredCustomFontView
import com.tellalio.android.argus.view.FillingView

import java.text.NumberFormat
import java.util.Date

/**
 * Listens both to option edits from the embedded settings fragment and to the profile lookup. Its
 * launch flags come only from the intent extras set by the companion start methods.
 */
class GoalBodyDetailSetupActivity : DisposableActivity(),
    OptionsFragment.OnOptionValueChangeListener,
    UserProfileRetriever.UserRetrieveListener {

    private lateinit var binding: FragmentGoalSetup4Binding
    /**
     * Assigned only in onRetrieved2. Every use (populateValues, option changes, the calculate
     * click) must therefore run after the profile has arrived, or the lateinit access throws.
     */
    private lateinit var settingsHelper: SettingsHelper
    private lateinit var userProfileRetriever: UserProfileRetriever
    private var mIsEditMode = false
    private var openedFromGoals = false
    private var userProfile: UserProfile? = null
    private lateinit var nf: NumberFormat
    private lateinit var dialogUtils: DialogUtils
    private var showCholesterolView = false
    private var showSodiumView = false
    private var openedFromIHR = false
    /**
     * Set to true just before bindService so that onDestroy knows it must unbind. onDestroy resets
     * it, so unbinding happens at most once.
     */
    private var syncServiceBinded = false

    /**
     * Nullable so that onDestroy can drop it. onRetrieved uses it with !!, so it must still be set
     * whenever a profile arrives.
     */
    private var mServiceConnection: ServiceConnection? = object : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
            val binder = iBinder as CheckInsSyncServiceBinder
            // The service refreshes the profile weight, so the rows are rebuilt and the loading
            // dialog is cleared again, after the first pass in onRetrieved2.
            settingsHelper.updateProfileWeight(binder.service)
            populateValues()
            dialogUtils.clearDialog()
        }

        override fun onServiceDisconnected(componentName: ComponentName) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Extras are read before super.onCreate because the IHR flag decides the theme. A missing
        // key leaves its flag false, and getBoolean also returns false when the edit-mode key is
        // absent.
        this.intent.extras?.let {
            mIsEditMode = it.getBoolean(CaloriesManager.EDIT_MODE_KEY)
            if (it.containsKey(CaloriesManager.OPENED_FROM_GOALS_KEY)) {
                openedFromGoals = it.getBoolean(CaloriesManager.OPENED_FROM_GOALS_KEY)
            }
            if (it.containsKey(CaloriesManager.OPENED_FROM_IHR)) {
                openedFromIHR = it.getBoolean(CaloriesManager.OPENED_FROM_IHR)
            }
            if (it.containsKey(CaloriesManager.SHOW_CHOLESTROL_VIEW)) {
                showCholesterolView = it.getBoolean(CaloriesManager.SHOW_CHOLESTROL_VIEW)
            }
            if (it.containsKey(CaloriesManager.SHOW_SODIUM_VIEW)) {
                showSodiumView = it.getBoolean(CaloriesManager.SHOW_SODIUM_VIEW)
            }
        }

        super.onCreate(savedInstanceState)
        if (!openedFromIHR) {
            // The theme is set before the binding is inflated so that the inflated views pick it
            // up.
            setTheme(R.style.Calories)
        } else {
            setTheme(R.style.InstantHeartRate)
        }
        binding = FragmentGoalSetup4Binding.inflate(layoutInflater)
        setContentView(binding.root)
        nf = NumberFormat.getNumberInstance()
        dialogUtils = DialogUtils(this)
        val titleTextView: TextView = findViewById(R.id.activity_with_fragment_toolbar_textview)
        initBackArrow()

        val toolbarShadow: FillingView = findViewById(R.id.main_menu_toolbars)
        toolbarShadow.visibility = View.VISIBLE
        toolbarShadow.background = ContextCompat.getDrawable(
            this,
            com.tellalio.android.argus.core.R.drawable.activity_with_fragment_toolbar_shadow
        )

        // Outside IHR mode the status bar is black. In IHR mode a second, background color is
        // passed as well, and the calculate button switches to the rounded blue drawable.
        if (!openedFromIHR) {
            titleTextView.text = resources.getString(R.string.goal_setup)
            ColorUtils.setStatusBarColor(
                this,
                ContextCompat.getColor(this, com.tellalio.android.argus.core.R.color.black)
            )
        } else {
            titleTextView.text = resources.getString(R.string.ihr_goal_setup)
            ColorUtils.setStatusBarColor(
                this,
                ContextCompat.getColor(this, R.color.black),
                ContextCompat.getColor(
                    this,
                    R.color.activity_main_background
                )
            )
            binding.calculate.setBackgroundResource(com.tellalio.android.argus.core.R.drawable.rounded_blue)
        }

        userProfileRetriever = UserProfileRetriever()
        userProfileRetriever.setRetrieveListener(this)
        // The subscription is tied to the activity's lifetime. The loading dialog shown next stays
        // up until onRetrieved2 or the service connection clears it.
        userProfileRetriever.retrieveFromProfileRepository().disposeOnDestroy()
        dialogUtils.showLoadingDialog(this)
    }

    private fun initBackArrow() {
        val backArrow = findViewById<CenteredCustomFontView>(R.id.toolbar_back_arrow)
        // The arrow glyph comes from the icon map and is drawn as text by the custom font view.
        backArrow.text = MaterialDesignIconMap.getInstance()["arrow_left"]
        backArrow.setOnClickListener { finish() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // When a screen launched from here finishes with result code 10001, that code is passed on
        // to this activity's caller and this screen closes too. Any other result only reaches the
        // superclass.
        if (resultCode == 10001) {
            setResult(10001)
            finish()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        // Detaching the listener first stops the fragment from calling back into a destroyed
        // activity.
        setOnOptionValueChangeListenerToFragments(null)
        if (syncServiceBinded) {
            syncServiceBinded = false
            // unbindService throws for a connection that is not bound, which is why the flag is
            // checked first.
            unbindService(mServiceConnection!!)
        }
        mServiceConnection = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The listener is reattached on every resume and removed only in onDestroy, so option
        // edits reach this activity whenever it is in the foreground.
        setOnOptionValueChangeListenerToFragments(this)
    }

    private fun setOnOptionValueChangeListenerToFragmentWithId(
        optionFragmentId: Int,
        listener: OptionsFragment.OnOptionValueChangeListener?
    ) {
        // If no fragment has this id the result is null and the call is skipped.
        val fragment =
            supportFragmentManager.findFragmentById(optionFragmentId) as OptionsFragment?
        fragment?.setOnOptionValueChangeListener(listener)
    }

    private fun setOnOptionValueChangeListenerToFragments(listener: OptionsFragment.OnOptionValueChangeListener?) {
        setOnOptionValueChangeListenerToFragmentWithId(R.id.fragment_setup_detail, listener)
    }

    /**
     * Each row is added through SettingsHelper and its container is then resized by id, so every
     * sizing call must follow the matching add. If there is no settings fragment, nothing happens.
     */
    private fun populateValues() {
        val settings =
            supportFragmentManager.findFragmentById(R.id.fragment_setup_detail) as SettingsFragment?
        settings?.let {
            settingsHelper.addHeight(it)
            val layoutDimension =
                resources.getDimensionPixelOffset(R.dimen.calorie_cell_height)
            setLayoutPlacement(R.id.options_container_id, layoutDimension)
            val actionButton = findViewById<Button>(R.id.action_option)
            // In IHR mode the row label turns white and the action button grey. Otherwise the
            // action button uses the blue accent.
            if (openedFromIHR) {
                val tvName = findViewById<TextView>(R.id.text_view_name)
                tvName.setTextColor(ContextCompat.getColor(this, R.color.white))
                actionButton.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.setup_grey_color
                    )
                )
            } else {
                actionButton.setTextColor(
                    ContextCompat.getColor(
                        this,
                        com.tellalio.android.argus.core.R.color.fitnessbuddy_blue
                    )
                )
            }
            settingsHelper.addGender(it)
            // The gender row uses the placement variant that also sets a left margin.
            setGenderLayoutPlacement(R.id.option_radio_container_id, layoutDimension)
            if (openedFromIHR) {
                val tvName = findViewById<TextView>(R.id.text_view_name)
                tvName.setTextColor(ContextCompat.getColor(this, R.color.white))
            }
            settingsHelper.addBirthDay(it)
            setLayoutPlacement(R.id.option_datetime_container_id, layoutDimension)
            if (openedFromIHR) {
                val tvName = findViewById<TextView>(R.id.text_view_name)
                tvName.setTextColor(ContextCompat.getColor(this, R.color.white))
            }
            if ("FB".equals("GB", ignoreCase = true)) {
                settingsHelper.addBodyType(it, true)
                settingsHelper.addUnits(it, true)
            }
        }
    }

    /**
     * The container gets full width and a fixed height in pixels.
     */
    private fun setLayoutPlacement(layoutContainerId: Int, layoutDimension: Int) {
        val layoutParams: LinearLayout.LayoutParams =
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, layoutDimension)
        setViewPadding(layoutContainerId, layoutParams)
    }

    private fun setViewPadding(
        layoutContainerId: Int,
        layoutParams: LinearLayout.LayoutParams
    ) {
        val view = findViewById<View>(layoutContainerId)
        view.layoutParams = layoutParams
        val paddingAndMarginSpaceDimen =
            resources.getDimensionPixelOffset(R.dimen.calories_goal_setup_span_dimen)
        // Left and right padding are equal and there is no vertical padding. Assigning new
        // layoutParams replaces any margins the view had, which is why the gender variant puts its
        // margin on the new params.
        view.setPadding(paddingAndMarginSpaceDimen, 0, paddingAndMarginSpaceDimen, 0)
    }

    /**
     * Works like setLayoutPlacement but indents the container on the left by calorie_margin_value
     * before applying the shared padding.
     */
    private fun setGenderLayoutPlacement(layoutContainerId: Int, layoutDimension: Int) {
        val layoutParams: LinearLayout.LayoutParams =
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, layoutDimension)
        layoutParams.setMargins(
            resources.getDimensionPixelOffset(R.dimen.calorie_margin_value), 0, 0, 0
        )
        setViewPadding(layoutContainerId, layoutParams)
    }

    override fun onOptionValueChanged(
        fragment: OptionsFragment,
        optionId: Int,
        from: Any?,
        to: Any
    ) {
        // SettingsHelper first applies the change to its profile. The whole updated profile is
        // then written to TestProfileRepositoryImpl, so every option change is saved, not only
        // option 3.
        settingsHelper.onOptionValueChanged(fragment, optionId, from, to)
        // stride lengths depend on this option
        if (optionId == 3) {
            updateStrideLengths()
        }
        TestProfileRepositoryImpl.updateUser(settingsHelper.userProfile)

    }

    /**
     * SettingsHelper alone decides whether the URI was handled.
     */
    override fun onOptionValueLaunchUri(fragment: OptionsFragment, optionId: Int, launchUri: Uri): Boolean {
        return settingsHelper.onOptionValueLaunchUri(fragment, optionId, launchUri)
    }

    /**
     * Recomputes stride lengths from the current profile, and does nothing when the fragment is
     * absent.
     */
    private fun updateStrideLengths() {
        val settings =
            supportFragmentManager.findFragmentById(R.id.fragment_setup_detail) as SettingsFragment?
        settings?.let { settingsHelper.updateStridesLength(it) }
    }

    override fun onRetrieved(profile: UserProfile) {
        // Returns early if the activity is already gone, so no helper is built and no service is
        // bound after the screen has closed.
        if (ContextUtils.isGoneOrFinishing(this)) return
        onRetrieved2(profile)
        val sessionSyncServiceIntent =
            Intent(this, CheckInsSyncService::class.java)
        syncServiceBinded = true
        bindService(
            sessionSyncServiceIntent,
            mServiceConnection!!,
            Context.BIND_IMPORTANT or Context.BIND_AUTO_CREATE or Context.BIND_ABOVE_CLIENT
        )

    }

    /**
     * The order matters. settingsHelper must exist before populateValues runs and before the
     * calculate click can fire, and the goal text reads the userProfile field set on the first
     * line.
     */
    private fun onRetrieved2(userProfile: UserProfile) {
        this.userProfile = userProfile
        settingsHelper = SettingsHelper(userProfile, this)
        val goalPlan: TextView = binding.goalPlan
        setupGoalText(goalPlan)
        setupCalculatingGoal(userProfile)
        populateValues()
        dialogUtils.clearDialog()
    }

    private fun setupGoalText(goalplan: TextView) {
        nf.maximumFractionDigits = 1
        nf.isGroupingUsed = false

        // The target weight stored in preferences, treated as kilograms below.
        val gainLossWeight: Float =
            SharedPreferencesHelper.getCaloriesGainLossWeight()
        val gainLossWeightNumber = gainLossWeight.toDouble()

        // The goal sentence is hidden only when the target exactly equals the stored current
        // weight, because Float compareTo returns 0 only for equal values. For example, 70.0
        // against 70.0 hides it, but 70.0 against 70.1 does not.
        TestProfileRepositoryImpl.getUser().subscribe({
            if (gainLossWeight.compareTo(it.weightOrDefault.toFloat()) == 0) {
                goalplan.visibility = View.GONE
            }
        }, logOnError).disposeOnDestroy()


        val caloriesProvidedInfoTextView = findViewById<TextView>(R.id.goalPlanDetail)
        caloriesProvidedInfoTextView.text =
            java.lang.String.format(
                getString(R.string.calories_provide_info),
                getString(R.string.app_name)
            )

        //recalculate weekly pounds to kilograms
        var weeklyKilograms: Double = SharedPreferencesHelper.getCaloriesPerWeek(0.5f).toDouble()
        var weeklyPounds: Double = UnitsConversionUtils.poundsToKilograms(weeklyKilograms)

        if (userProfile!!.unitsOrDefault == UnitsType.IMPERIAL) {
            weeklyKilograms = weeklyPounds;
        }

        // Days = round(abs(target minus current) divided by the weekly amount, times 7). For
        // example, target 70, current 80 and a rate of 0.5 give 10 / 0.5 × 7 = 140 days. The outer
        // abs keeps the count non-negative for both gains and losses.
        val days = Math.abs(
            Math.round(
                Math.abs(
                    gainLossWeightNumber -
                            userProfile!!.weightOrDefault
                ) /
                        weeklyKilograms * 7
            )
        )

        // The kilogram text is the default and is replaced with pounds only in imperial mode.
        val goalWeight = String.format(
            getString(R.string.goal_body_detail_format),
            gainLossWeight,
            "kg"
        )
        var goalWeight2 = goalWeight;

        // show lbs if units are set to IMPERIAL
        if (userProfile!!.unitsOrDefault == UnitsType.IMPERIAL) {
            goalWeight2 = String.format(
                getString(R.string.goal_body_detail_format),
                UnitsConversionUtils.kilogramsToPounds(gainLossWeightNumber),
                "lbs"
            )
        }

        // The goal date is now plus days × 86,400,000 ms. For 140 days that adds 12,096,000,000
        // ms, and the Long arithmetic keeps this from overflowing an Int.
        val date = Date(
            Date().time +
                    days * 60L * 60 * 24 * 1000
        )

        // Day and short month are formatted separately so the date format string can put the
        // ordinal suffix between them.
        val goalDateDay = DateUtils.getFormatedDateString(date, "dd")
        val goalDateMonth = DateUtils.getFormatedDateString(date, "MMM")

        val goalDateWithSuffix = String.format(
            getString(R.string.goal_body_detail_date_format),
            goalDateDay,
            DateUtils.suffixForDayInDate(date),
            goalDateMonth
        )

        val fullString = String.format(
            getString(R.string.goal_body_detail_goal_format),
            goalWeight2,
            goalDateWithSuffix
        )

        // The weight and the date are each colored where they first appear in the sentence, white
        // in IHR mode and blue otherwise.
        val measuresPart = SpannableString(fullString)
        if (openedFromIHR) {
            measuresPart.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        this,
                        R.color.white
                    )
                ),
                fullString.indexOf(goalWeight2), fullString.indexOf(
                    goalWeight2
                ) + goalWeight2.length,
                0
            )
            measuresPart.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        this,
                        R.color.white
                    )
                ),
                fullString.indexOf(goalDateWithSuffix), fullString.indexOf(
                    goalDateWithSuffix
                ) + goalDateWithSuffix.length,
                0
            )
        } else {
            measuresPart.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        this,
                        R.color.blue_color
                    )
                ),
                fullString.indexOf(goalWeight2), fullString.indexOf(
                    goalWeight2
                ) + goalWeight2.length,
                0
            )
            measuresPart.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        this,
                        R.color.blue_color
                    )
                ),
                fullString.indexOf(goalDateWithSuffix), fullString.indexOf(
                    goalDateWithSuffix
                ) + goalDateWithSuffix.length,
                0
            )
        }
        goalplan.text = measuresPart
    }

    private fun setupCalculatingGoal(profile: UserProfile) {
        // Reads settingsHelper.userProfile when clicked, so edits made in the fragment after setup
        // are included in the budget and the log.
        binding.calculate.setOnClickListener {
            val dailyCalorie: Int = CaloriesManager.getDailyCalories(this, settingsHelper.userProfile, settingsHelper)
            CaloriesManager.setBudgetCalorie(dailyCalorie, settingsHelper.userProfile)
            // IHR launches pass the cholesterol and sodium flags on and force edit mode off. Other
            // launches forward mIsEditMode.
            if (openedFromIHR) {
                GetStartedActivity.start(
                    this,
                    false,
                    openedFromIHR,
                    showCholesterolView,
                    showSodiumView
                )
            } else {
                if (!openedFromGoals) {
                    GetStartedActivity.start(this, mIsEditMode)
                } else {
                    GetStartedActivity.start(this, mIsEditMode)
                }
            }
            // A missing birthday is logged as the current date. Height is logged with two decimals
            // in the default locale, so 175.5 becomes 175.50, and a missing height or gender is
            // logged as an empty string.
            var birthday = Date()
            if (settingsHelper.userProfile.birthday != null) {
                birthday = settingsHelper.userProfile.birthday
            }
            val logger = CleverTapEventsLogger()
            logger.logProfile(
                if (settingsHelper.userProfile.height != null) String.format(
                    "%.2f",
                    settingsHelper.userProfile.height
                ) else "", birthday,
                if (settingsHelper.userProfile.gender != null) settingsHelper.userProfile.gender.stringValue else ""
            )
            logger.logEvent("Calories Goal Setup - Additional Info")
        }
    }

    companion object {
        private val LOG_TAG = GoalBodyDetailSetupActivity::class.java.simpleName

        @JvmStatic
        fun start(context: Context, isInEditMode: Boolean?, openedFromGoals: Boolean?) {
            val intent = Intent(context, GoalBodyDetailSetupActivity::class.java)
            intent.putExtra(CaloriesManager.OPENED_FROM_GOALS_KEY, openedFromGoals)
            intent.putExtra(CaloriesManager.EDIT_MODE_KEY, isInEditMode)
            (context as Activity).startActivityForResult(
                intent,
                0
            )
        }

        /**
         * IHR entry point. It sets only the IHR and view flags, so edit mode and opened-from-goals
         * read as false in onCreate.
         */
        @JvmStatic
        fun start(
            context: Context, openedFromIHR: Boolean?, showCholestrolView: Boolean?,
            showSodiumView: Boolean?
        ) {
            val intent = Intent(context, GoalBodyDetailSetupActivity::class.java)
            intent.putExtra(CaloriesManager.OPENED_FROM_IHR, openedFromIHR)
            intent.putExtra(CaloriesManager.SHOW_CHOLESTROL_VIEW, showCholestrolView)
            intent.putExtra(CaloriesManager.SHOW_SODIUM_VIEW, showSodiumView)
            (context as Activity).startActivityForResult(
                intent,
                0
            )
        }
    }
}
