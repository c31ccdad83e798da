/*
 * Runs the goal setup step where the user picks how fast to gain or lose weight per week, saving
 * the choice in shared preferences as a signed value. onCreate reads the intent extras, shows a
 * loading dialog and asks UserProfileRetriever for the profile. onRetrieved stores the units and
 * the goal and current weights, then fills the options fragment through populateValues and
 * addWeight. Picker changes arrive in onOptionValueChanged, and the Next button fixes the sign of
 * the stored rate before starting GoalLevelSetupActivity. A result code of 10001 from later steps
 * is passed back up and closes this screen too.
 */
package com.tellalio.android.argus.calories.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.tellalio.android.argus.R
import com.tellalio.android.argus.api.model.UnitsType
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.authentication.TestProfileRepositoryImpl
import com.tellalio.android.argus.authentication.UserProfileRetriever
import com.tellalio.android.argus.calories.common.CaloriesManager
import com.tellalio.android.argus.calories.fragment.OnBoardingFragment
import com.tellalio.android.argus.check_ins.timeline.formatters.WeightFormatter
import com.tellalio.android.argus.common.ColorUtils
import com.tellalio.android.argus.databinding.FragmentGoalSetup2Binding
import com.tellalio.android.argus.fragments.OptionsFragment
import com.tellalio.android.argus.fragments.OptionsFragment.OnOptionValueChangeListener
import com.tellalio.android.argus.main_menu.MaterialDesignIconMap
import com.tellalio.android.argus.preferences.SharedPreferencesHelper
import com.tellalio.android.argus.settings.SettingsHelper
import com.tellalio.android.argus.utils.ContextUtils
import com.tellalio.android.argus.utils.DialogUtils
import com.tellalio.android.argus.utils.Log
import com.tellalio.android.argus.utils.framework.DisposableActivity
import com.tellalio.android.argus.utils.units_converts.UnitsConverter
import com.tellalio.android.argus.view.CenteredCustomFontView
import com.tellalio.android.argus.view.FillingView
import java.text.DecimalFormat

/**
 * Is the listener both for option changes in the weight fragment and for the async profile lookup.
 */
class GoalTimeSetupActivity : DisposableActivity(),
    OnOptionValueChangeListener, UserProfileRetriever.UserRetrieveListener {

    private var mUserProfile: UserProfile? = null
    var mUnitsType: UnitsType? = null
    private lateinit var binding: FragmentGoalSetup2Binding
    /**
     * Weight parsed from the WEIGHT_KEY extra. It stays null when no extra is given, and then the
     * gain/lose sign and button label are never set.
     */
    private var mWeightValue: Double? = null
    private var isEditMode: Boolean = false
    private var isOpenedFromGoals: Boolean = false
    private var openedFromIHR: Boolean = false
    private var showCholestrolView: Boolean = false
    private var showSodiumView: Boolean = false
    /**
     * Goal weight read from preferences in addWeight. It is null until the profile has loaded, so
     * the !! uses below depend on that load having finished.
     */
    private var mGainLoseWeight: Float? = null
    private var mSettingsHelper: SettingsHelper? = null
    private var dialogUtils: DialogUtils? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The extras are read before the theme is chosen, because the theme and toolbar depend on
        // openedFromIHR.
        handleExtras()
        super.onCreate(savedInstanceState)
        if (!openedFromIHR) {
            setTheme(R.style.Calories)
        } else if (openedFromIHR)
            setTheme(R.style.InstantHeartRate)


        binding = FragmentGoalSetup2Binding.inflate(layoutInflater)
        setContentView(binding.root)
        dialogUtils = DialogUtils(this)

        // The loading dialog stays up until onRetrieved clears it after the options are built.
        dialogUtils!!.showLoadingDialog(this)
        val toolbarTitle = findViewById<TextView>(R.id.activity_with_fragment_toolbar_textview)
        initBackArrow()
        val imgViewStatusBarBG = findViewById<FillingView>(R.id.main_menu_toolbars)
        imgViewStatusBarBG.visibility = View.VISIBLE
        imgViewStatusBarBG.background =
            ContextCompat.getDrawable(this, com.tellalio.android.argus.core.R.drawable.activity_with_fragment_toolbar_shadow)
        if (!openedFromIHR) {
            toolbarTitle.text = resources.getString(R.string.goal_setup)
            ColorUtils.setStatusBarColor(
                this,
                ContextCompat.getColor(this, com.tellalio.android.argus.core.R.color.black)
            )
        } else if (openedFromIHR) {
            toolbarTitle.text = resources.getString(R.string.ihr_goal_setup)
            ColorUtils.setStatusBarColor(
                this,
                ContextCompat.getColor(this, R.color.black),
                ContextCompat.getColor(this, R.color.activity_main_background)
            )
            binding.setupNext.setBackgroundResource(com.tellalio.android.argus.core.R.drawable.rounded_blue)
        }
        mUserProfileRetriever = UserProfileRetriever()
            .apply { setRetrieveListener(this@GoalTimeSetupActivity) }
        // The lookup's disposable is tied to onDestroy, so a result that arrives late is dropped
        // together with the activity.
        disposeOnDestroy(mUserProfileRetriever!!.retrieveFromProfileRepository())
        nextButtonClick()
    }

    private fun initBackArrow() {
        val backArrowView = findViewById<CenteredCustomFontView>(R.id.toolbar_back_arrow)
        backArrowView.text = MaterialDesignIconMap.getInstance().get("arrow_left")
        backArrowView.setOnClickListener {
            finish()
        }
    }

    private fun handleExtras() {
        val extras = intent.extras
        if (extras != null) {
            if (extras.containsKey(WEIGHT_KEY)) {
                // Precondition: the extra must be a numeric string, because Double.valueOf throws
                // on anything else.
                extras.getString(WEIGHT_KEY)?.let { mWeightValue = java.lang.Double.valueOf(it) }

            }
            if (extras.containsKey(CaloriesManager.EDIT_MODE_KEY)) {
                isEditMode = extras.getBoolean(CaloriesManager.EDIT_MODE_KEY)

            }
            if (extras.containsKey(CaloriesManager.OPENED_FROM_GOALS_KEY)) {
                isOpenedFromGoals = extras.getBoolean(CaloriesManager.OPENED_FROM_GOALS_KEY)

            }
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
        binding.setupNext.setOnClickListener {
            // The default for the stored rate is one step: 0.25 for metric and 0.5 otherwise.
            val caloriesPerWeek =
                SharedPreferencesHelper.getCaloriesPerWeek(if (mUnitsType == UnitsType.METRIC) 0.25f else 0.5f)
            val absCaloriesPerWeek = Math.abs(caloriesPerWeek.toFloat())


            if (mWeightValue != null) {
                // Gain (a positive rate) only when the goal weight is strictly above the passed
                // weight. Equal weights or a lower goal store a negative rate. For example, goal
                // 70 and weight 80 with a stored 0.5 saves -0.5.
                if (mGainLoseWeight!! > mWeightValue!!.toFloat()) {
                    SharedPreferencesHelper.setCaloriesPerWeek(absCaloriesPerWeek)
                } else {
                    SharedPreferencesHelper.setCaloriesPerWeek(-absCaloriesPerWeek)
                }
            }


            // The IHR flow forwards its view flags. The calories flow forwards the edit and goals
            // flags instead.
            if (openedFromIHR) {
                GoalLevelSetupActivity.start(
                    this,
                    openedFromIHR,
                    showCholestrolView,
                    showSodiumView
                )
            } else {
                GoalLevelSetupActivity.start(this, isEditMode, isOpenedFromGoals)
            }


        }
    }

    override fun onResume() {
        super.onResume()
        setOnOptionValueChangeListenerToFragments(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 10001 from a later setup screen is passed on to this screen's caller and closes this
        // step as well, so the whole chain unwinds at once.
        if (resultCode == 10001) {
            setResult(10001)
            finish()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        // The listener is detached so the fragment cannot call back into a destroyed activity.
        setOnOptionValueChangeListenerToFragments(null)
        dialogUtils?.clearDialog()
        mUserProfileRetriever = null
        super.onDestroy()
    }

    private fun populateValues() {
        // The cast is nullable, so a layout without this fragment skips the whole setup.
        val weightFragment =
            supportFragmentManager.findFragmentById(R.id.fragment_setup_weight2) as OnBoardingFragment?
        if (weightFragment != null) {
            addWeight(weightFragment)
            val itemHeight = resources.getDimensionPixelOffset(R.dimen.calorie_cell_height)
            val listViewParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                itemHeight
            )
            val container = findViewById<View>(R.id.options_container_id)
            // The options container is sized to exactly one calorie cell, enough for the single
            // weight option.
            container.layoutParams = listViewParams
        }

    }

    fun addWeight(onboard: OnBoardingFragment) {
        // This is the unsigned step size, used only as a fallback. getIncrement gives the signed
        // step for the gain or loss direction.
        val mIncrement: Float =
            when (mUnitsType) {
                UnitsType.IMPERIAL -> {
                    0.50f
                }
                else -> {
                    0.25f
                }
            }
        val increment: Float
        Log.i(LOG_TAG, getIncrement().toString() + ">> INCREMENT value")
        // Snap the stored weekly change to a whole number of increment steps
        val calsPerWeek = SharedPreferencesHelper.getCaloriesPerWeek(getIncrement())
        // Truncating toward zero snaps the rate down to whole steps. Metric gain: 0.6 / 0.25 = 2.4
        // becomes 2, giving 0.5.
        val calsPerWeekToIncr = (calsPerWeek / getIncrement()).toInt()
        increment = (getIncrement() * calsPerWeekToIncr)
        // A rate smaller than one step truncates to 0. It then falls back to one unsigned step.
        // For example, a metric stored rate of 0.1 becomes 0.25.
        val weeklyChange = if (increment != 0f) increment else mIncrement
        SharedPreferencesHelper.setCaloriesPerWeek(weeklyChange)

        mGainLoseWeight = SharedPreferencesHelper.getCaloriesGainLossWeight()


        // This converts the rate back to a step count for the picker. For example, -0.5 / -0.25 =
        // 2. The abs below keeps it positive, within the picker range of 1 to 4 steps.
        val value = weeklyChange / getIncrement()
        val formatter = weightFormatter()
        formatter.unitsType = mUnitsType
        onboard.addOptionWithNumberValueCalories(
            OPTION_ID_CALORIES_WEIGHT,
            true, true,
            getString(R.string.activity_settings_option_weight_title),
            null,
            Math.abs(value),
            1.toDouble(),
            4.0,
            0,
            null,
            unitConvertor(),
            formatter, null, true
        )
        val actionButton = findViewById<Button>(R.id.action_option)
        val weightFormatter = WeightFormatter()
        weightFormatter.unitsType = mUnitsType
        val unitsStr = weightFormatter.unit
        // A "0.00" pattern with the minimum lowered to 1 shows 0.5 as "0.5", 0.25 as "0.25" and
        // 1.0 as "1.0".
        val format = DecimalFormat("0.00")
        format.minimumFractionDigits = 1
        if (mWeightValue != null) {
            // Uses the same goal-versus-passed-weight test as the Next button, so the label
            // matches the sign saved there. gainWeight instead compares against the profile
            // weight.
            if (mGainLoseWeight!! > mWeightValue!!.toFloat()) {
                actionButton.text = """${getString(R.string.gain)} ${
                    format.format(
                        Math.abs(
                            weeklyChange
                        )
                    )
                } $unitsStr ${getString(R.string.per_week)}"""
            } else {
                actionButton.text = """${getString(R.string.lose)} ${
                    format.format(
                        Math.abs(
                            weeklyChange
                        )
                    )
                } $unitsStr ${getString(R.string.per_week)}"""
            }
        }
    }

    /**
     * Identity conversion: picker values are already in display units, and only the abbreviation
     * depends on the units type.
     */
    private inner class unitConvertor : UnitsConverter {
        override fun convertToSIUnits(valueInConvertedUnits: Double): Double {
            return valueInConvertedUnits
        }

        override fun convertFromSIUnits(valueInSIUnits: Double): Double {
            return valueInSIUnits
        }

        override fun unitAbbreviation(): CharSequence {
            return if (mUnitsType == UnitsType.IMPERIAL) {
                "lb"

            } else {
                "kg"
            }
        }
    }

    /**
     * Turns the picker's integer step count into a weight string. For example, 3 steps is "1.5" in
     * imperial and "0.75" in metric.
     */
    private inner class weightFormatter : NumberPicker.Formatter {
        /**
         * Set by the caller before use. format reads this field, not the activity's mUnitsType.
         */
        var unitsType: UnitsType? = null
        val mDecimalFormat = DecimalFormat("0.00")

        override fun format(value: Int): String? {
            mDecimalFormat.minimumFractionDigits = 1
            val increment: Float = if (unitsType == UnitsType.IMPERIAL) {
                0.50f
            } else {
                0.25f
            }
            return mDecimalFormat.format(((value * increment).toDouble()))
        }
    }

    private fun setOnOptionValueChangeListenerToFragmentWithId(
        optionFragmentId: Int,
        listener: OnOptionValueChangeListener?
    ) {
        // If no fragment has this id, nothing happens.
        val optionsFragment =
            supportFragmentManager.findFragmentById(optionFragmentId) as OptionsFragment?
        optionsFragment?.setOnOptionValueChangeListener(listener)
    }

    private fun setOnOptionValueChangeListenerToFragments(listener: OnOptionValueChangeListener?) {
        setOnOptionValueChangeListenerToFragmentWithId(R.id.fragment_setup_weight2, listener)
    }

    override fun onOptionValueChanged(
        fragment: OptionsFragment,
        optionId: Int,
        from: Any?,
        to: Any?
    ) {
        if (optionId == OPTION_ID_CALORIES_WEIGHT) {
            // Converts steps back to a rate. For example, 3 metric steps give 0.75. The sign then
            // follows the same gain/lose test as the Next button.
            val value = (to as Number).toInt() * (if (mUnitsType == UnitsType.IMPERIAL) 0.5 else 0.25)
            if (mWeightValue != null) {
                if (mGainLoseWeight!! > mWeightValue!!.toFloat()) {
                    SharedPreferencesHelper.setCaloriesPerWeek((value.toFloat()))
                } else {
                    SharedPreferencesHelper.setCaloriesPerWeek((-(value.toFloat())))
                }
            }
            // Requires onRetrieved to have run, because mSettingsHelper is only created there.
            TestProfileRepositoryImpl.updateUser(mSettingsHelper!!.userProfile)

        }
    }

    private fun gainWeight(): Boolean {
        // Equal weights count as a loss, so getIncrement returns a negative step for them.
        return goalWeight > currentWeight
    }

    private fun getIncrement(): Float {
        val increment: Float
        increment = if (mUnitsType == UnitsType.IMPERIAL) {
            0.50f
        } else {
            0.25f
        }
        // The sign of the step sets the sign of every snapped rate in addWeight, since the stored
        // rate is divided and then multiplied by it.
        return if (gainWeight()) {
            increment
        } else {
            -1 * increment
        }
    }

    /**
     * Both are filled in onRetrieved before populateValues runs, because getIncrement reads them
     * through gainWeight.
     */
    private var goalWeight = 0.0
    private var currentWeight = 0.0
    private var mUserProfileRetriever: UserProfileRetriever? = null

    override fun onRetrieved(profile: UserProfile) {
        // A profile that arrives after the screen has closed is ignored.
        if (ContextUtils.isGoneOrFinishing(this)) return

        mUserProfile = profile
        mSettingsHelper = SettingsHelper(mUserProfile!!, this)
        mUnitsType =
            if (mUserProfile != null && mUserProfile!!.units != null) mUserProfile!!.units else UnitsType.DEFAULT
        goalWeight = SharedPreferencesHelper.getCaloriesGainLossWeight().toDouble()
        currentWeight = mUserProfile!!.weightOrDefault
        // This runs only after the units and weights are set, because addWeight reads all three.
        populateValues()
        dialogUtils!!.clearDialog()
    }

    override fun onOptionValueLaunchUri(
        optionsFragment: OptionsFragment,
        optionId: Int,
        launchUri: Uri
    ): Boolean {
        // Returning false tells the fragment that no URI option click was handled here.
        return false // don't handle clicking on Options
    }

    companion object {
        /**
         * Public because the options fragment reports changes with this id, and
         * onOptionValueChanged matches on it.
         */
        const val OPTION_ID_CALORIES_WEIGHT = 2
        private const val LOG_TAG = "GoalTimeSetupActivity"
        private const val WEIGHT_KEY = "weight_value"


        /**
         * Calories flow: no IHR flags are written, so openedFromIHR stays false and the Calories
         * theme is used. Precondition: context must be an Activity, because the cast below fails
         * otherwise.
         */
        @JvmStatic
        fun start(
            context: Context,
            isInEditMode: Boolean?,
            weight: String?,
            openedFromGoals: Boolean?
        ) {
            val intent = Intent(context, GoalTimeSetupActivity::class.java)
            intent.putExtra(WEIGHT_KEY, weight)
            intent.putExtra(
                CaloriesManager.OPENED_FROM_GOALS_KEY,
                openedFromGoals
            )
            intent.putExtra(CaloriesManager.EDIT_MODE_KEY, isInEditMode)
            (context as Activity).startActivityForResult(
                intent,
                0
            )
        }

        /**
         * IHR flow: the edit and goals flags are left unset, so both stay false here. This
         * overload needs an Activity context in the same way.
         */
        @JvmStatic
        fun start(
            context: Context,
            weight: String?,
            openedFromIHR: Boolean?,
            showCholestrolView: Boolean?,
            showSodiumView: Boolean?
        ) {

            val intent = Intent(context, GoalTimeSetupActivity::class.java)
            intent.putExtra(WEIGHT_KEY, weight)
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
