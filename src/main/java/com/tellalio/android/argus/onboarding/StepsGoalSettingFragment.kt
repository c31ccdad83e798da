/*
 * Lets the user pick a goal value for one activity definition and stores it through GoalsService.
 * The activity definition is resolved from the type and subtype arguments. onCreate reads the
 * opened-from flag and resolves the definition, and onCreateView finds the seek bar and the value
 * text. onResume then starts a profile retrieval, and its onRetrieved callback loads the stored
 * goal, units and descriptor before it builds the rest of the screen. Weight and consumed-calories
 * goals show a tappable value text instead of the seek bar, while other types pick from the
 * descriptor's raw values on the dotted seek bar. mCurrentValue holds the goal in SI units; a
 * picker choice saves it at once, and onPause saves it again under conditions.
 */
package com.tellalio.android.argus.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.tellalio.android.argus.R
import com.tellalio.android.argus.api.model.ActivityDefinition
import com.tellalio.android.argus.api.model.UnitsType
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.api.model.ValueDefinition
import com.tellalio.android.argus.authentication.UserProfileRetriever
import com.tellalio.android.argus.calories.activity.GoalWeightSetupActivity
import com.tellalio.android.argus.calories.common.CaloriesManager
import com.tellalio.android.argus.check_ins.details.ActivityDefinitionsProvider
import com.tellalio.android.argus.fragments.NumberPickerDialogFragment
import com.tellalio.android.argus.goals.GoalDescriptor
import com.tellalio.android.argus.goals.GoalsDatabase
import com.tellalio.android.argus.goals.GoalsDescriptorProvider
import com.tellalio.android.argus.goals.GoalsService
import com.tellalio.android.argus.utils.ConvertersUtils
import com.tellalio.android.argus.utils.framework.DisposableFragment
import com.tellalio.android.argus.utils.units_converts.UnitsConverter
import com.tellalio.android.argus.view.customseekbar.DottedSeekBar
import com.facebook.appevents.AppEventsLogger

import kotlin.jvm.JvmStatic

class StepsGoalSettingFragment : DisposableFragment(),
    NumberPickerDialogFragment.OnValueSetListener, UserProfileRetriever.UserRetrieveListener {
    /**
     * Resolved once in onCreate; almost every method force-unwraps it, so they all assume the type
     * and subtype lookup found a definition.
     */
    private var mActivityDefinition: ActivityDefinition? = null
    private var mUserProfile: UserProfile? = null
    private var mGoalDescriptor: GoalDescriptor? = null
    private var mWeight: TextView? = null
    /**
     * Goal in SI units, written by onRetrieved (stored goal), the picker (converted back), a seek
     * bar release (raw value) and the remove button (default value).
     */
    var mCurrentValue = 0.0

    private var mDottedSeekBar: DottedSeekBar? = null
    /**
     * Chooses the caption and number overloads of the seek bar and the title and description
     * colors.
     */
    private var mOpenedFromIHR = false
    private val goalsService: GoalsService = GoalsService.Default()
    var unitsType = UnitsType.DEFAULT

    /**
     * A null value returns before any state changes. The picker may show imperial units, so the
     * chosen value is converted back to SI before it is shown and saved. The save passes
     * valueChangedByUser as true, so the value is written even when it is zero or equal to the
     * stored goal.
     */
    override fun onValueSet(fragment: NumberPickerDialogFragment, value: Double?) {
        mCurrentValue = value ?: return
        // Refreshed so unitConverter uses the same units the picker showed.
        unitsType = if (mUserProfile != null) mUserProfile!!.unitsOrDefault else UnitsType.DEFAULT
        val unitConverter = unitConverter
        if (unitsType == UnitsType.IMPERIAL) {
            mCurrentValue = unitConverter.convertToSIUnits(mCurrentValue)
        }
        setCurrentValueToCenterTextview()
        save(mCurrentValue, mActivityDefinition, true, mUserProfile)
    }

    /**
     * Writes only for weight or calories goals. Weight shows the formatted value with the unit
     * abbreviation appended, and calories fills a format string. Any other type leaves the text
     * unchanged.
     */
    private fun setCurrentValueToCenterTextview() {
        val unitConverter = unitConverter
        val descriptor = GoalsDescriptorProvider.getInstance(mUserProfile)!!.getDescriptor(mActivityDefinition!!.type)
        if (isWeightGoal) {
            mWeight!!.text =
                "" + descriptor!!.getFormattedValue(mCurrentValue) + unitConverter.unitAbbreviation()
        } else if (isCaloriesGoal) {
            mWeight!!.text =
                getString(R.string.consumed_calories_goal_format, descriptor!!.getFormattedValue(mCurrentValue))
        }
    }

    private val unitConverter: UnitsConverter
        /**
         * Follows unitsType, which onRetrieved and onValueSet refresh from the profile; until then
         * it is DEFAULT.
         */
        private get() = ConvertersUtils.getWeightConverter(unitsType)

    /**
     * Builds the storage key from the activity definition and stores the value under it. Manual
     * saves always write. Automatic saves return early, for example an onPause with mCurrentValue
     * 10000.0 while the stored goal is also 10000.0.
     */
    fun save(
        value: Double,
        activityDefinition: ActivityDefinition?,
        valueChangedByUser: Boolean,
        userProfile: UserProfile?
    ) {
        // Automatic saves skip empty values and values equal to the stored goal
        if (!valueChangedByUser && (value == 0.0 || value == goalsService.getValue(activityDefinition!!, userProfile))) {
            return
        }
        val mKey = goalsService.buildGoalKey(
            activityDefinition!!
        )

        goalsService.addGoal(mKey, value)
        // After each write, the animation flag for that key is cleared.
        GoalsDatabase.instance.setAnimation(mKey, false)
    }

    /**
     * Example: intent extras say false and arguments say true, so the flag becomes true. If the
     * extras say true and the arguments say false, it stays true, because the arguments can only
     * raise it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val extras = requireActivity().intent.extras
        // The flag comes from the hosting activity's intent extras; a true flag in this
        // fragment's arguments also sets it. When neither has it, it stays false.
        if (extras != null && extras.containsKey(CaloriesManager.OPENED_FROM_IHR)) {
            mOpenedFromIHR = extras.getBoolean(CaloriesManager.OPENED_FROM_IHR)
        }
        if (arguments?.getBoolean(CaloriesManager.OPENED_FROM_IHR, false) == true) {
            mOpenedFromIHR = true
        }
        super.onCreate(savedInstanceState)
        // requireArguments throws when the fragment has no arguments; both newInstance overloads
        // always set them.
        val type = requireArguments().getString(ACTIVITY_TYPE_EXTRA_KEY)
        val subtype = requireArguments().getString(ACTIVITY_SUBTYPE_EXTRA_KEY)
        mActivityDefinition = ActivityDefinitionsProvider.getInstance().getActivityForType(type, subtype)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(
            R.layout.fragment_goal_setting, container, false
        )
        mDottedSeekBar =
            rootView.findViewById<View>(R.id.fragment_goal_setting_dottedseekbar) as DottedSeekBar
        // The flag is handed to the seek bar here, before initSeekbar configures its captions and
        // numbers.
        mDottedSeekBar!!.openedFrom(mOpenedFromIHR)
        mWeight = rootView.findViewById<View>(R.id.fragment_goal_setting_weigth_value) as TextView?
        return rootView
    }

    /**
     * Every resume starts a fresh retrieval, so onRetrieved can run several times and re-run the
     * view setup. The returned disposable is handed to disposeOnDetach.
     */
    override fun onResume() {
        super.onResume()
        val retriever = UserProfileRetriever()
        retriever.setRetrieveListener(this)
        val disposable = retriever.retrieveCurrentProfile()
        disposeOnDetach(disposable)
    }

    override fun onPause() {
        // Automatic save (valueChangedByUser false), done before the superclass pause.
        save(mCurrentValue, mActivityDefinition, false, mUserProfile)
        super.onPause()
    }


    /**
     * max is size - 1, so progress indexes rawValues directly; for example, 5 raw values give
     * progress 0..4. With a stored goal, the knob is shown only if that value matches a raw value.
     * With no stored goal, three known types get a default stored and placed at once, and any
     * other type keeps the knob hidden.
     */
    private fun initSeekbar() {
        if (mGoalDescriptor != null) {
            mDottedSeekBar!!.max = mGoalDescriptor!!.rawValues.size - 1
            mDottedSeekBar!!.setDotsPosition(mGoalDescriptor!!.dotsPositions)
            if (mOpenedFromIHR) {
                mDottedSeekBar!!.setCaptions(mGoalDescriptor!!.getCaptions(resources), mOpenedFromIHR)
                mDottedSeekBar!!.setNumbers(mGoalDescriptor!!.numbers, mOpenedFromIHR)
            } else {
                mDottedSeekBar!!.setCaptions(mGoalDescriptor!!.getCaptions(resources))
                mDottedSeekBar!!.setNumbers(mGoalDescriptor!!.numbers)
            }

            if (goalsService.isGoalSet(mActivityDefinition!!)) {
                val currentGoalValue =
                    goalsService.getValue(mActivityDefinition!!, mUserProfile)
                // Hidden first so that a stored value missing from rawValues leaves no knob
                // visible.
                mDottedSeekBar!!.hideKnob()
                setKnobDefaultPosition(currentGoalValue)
            } else {
                // No goal stored yet: preset defaults for known activity types
                if (mActivityDefinition!!.type.equals("drink", ignoreCase = true)
                    && mActivityDefinition!!.subtype.equals("water", ignoreCase = true)
                ) {
                    // These defaults are stored under literal keys rather than keys from
                    // buildGoalKey.
                    goalsService.addGoal("drink-water", 8.0)
                    setKnobDefaultPosition(8.0)
                } else if (mActivityDefinition!!.type.equals("sleepreport", ignoreCase = true)) {
                    goalsService.addGoal("sleepreport", 8.0)
                    setKnobDefaultPosition(8.0)
                } else if (mActivityDefinition!!.type.equals("steps", ignoreCase = true)) {
                    goalsService.addGoal("steps", 10000.0)
                    setKnobDefaultPosition(10000.0)
                } else {
                    mDottedSeekBar!!.hideKnob()
                }
            }
        }

        // Attached even when no descriptor was found, in which case releases do nothing.
        mDottedSeekBar!!.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                mDottedSeekBar!!.showKnob()
            }

            // The descriptor is fetched again, and the value at the released progress becomes
            // mCurrentValue. It is not saved here; the next onPause saves it if it is non-zero and
            // differs from the stored goal.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                val descriptor =
                    GoalsDescriptorProvider.getInstance(mUserProfile)!!.getDescriptor(
                        mActivityDefinition!!.type
                    )
                if (descriptor?.rawValues != null) {
                    mCurrentValue = descriptor.rawValues[seekBar.progress].toDouble()
                    val activity = activity
                    // The event is logged only while the fragment is attached to an activity.
                    var logger: AppEventsLogger? = null
                    if (activity != null) {
                        logger = AppEventsLogger.newLogger(activity)
                    }
                    val params = Bundle()
                    params.putString("Goal Selected", mCurrentValue.toString())
                    if (logger != null) {
                        logger.logEvent("AA_onboarding_stepsgoal", params)
                    }
                }
            }

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}
        })
    }

    /**
     * Linear scan comparing as Float; the first equal raw value wins. Example: 10000.0 becomes
     * 10000f and matches that entry's index. With no match, the knob and progress stay as they
     * were.
     */
    private fun setKnobDefaultPosition(currentGoalValue: Double) {
        val len = mGoalDescriptor!!.rawValues.size
        for (i in 0 until len) {
            if (mGoalDescriptor!!.rawValues[i] == currentGoalValue.toFloat()) {
                mDottedSeekBar!!.showKnob()
                mDottedSeekBar!!.progress = i
                break
            }
        }
    }

    /**
     * The button is hidden, but its click handler is still wired. A click resets the seek bar to
     * index 0 with the knob hidden and removes the goal from the profile by key. It then puts the
     * default goal into mCurrentValue without saving it.
     */
    private fun initRemoveButton(root: View) {
        val btn_remove = root.findViewById<View>(R.id.fragment_goal_setting_remove_goal)
        btn_remove.visibility = View.GONE
        btn_remove.setOnClickListener {
            mDottedSeekBar!!.hideKnob()
            mDottedSeekBar!!.progress = 0
            val mKey = goalsService.buildGoalKey(
                mActivityDefinition!!
            )

            mUserProfile!!.removeGoal(mKey)
            mCurrentValue = goalsService.getDefaultGoalValue(
                mActivityDefinition!!, mUserProfile
            )
            if (isWeightGoal) {
                val unitConverter = unitConverter
                val descriptor = GoalsDescriptorProvider.getInstance(
                    mUserProfile
                )!!.getDescriptor(mActivityDefinition!!.type)
                // Same text as the weight branch of setCurrentValueToCenterTextview.
                mWeight!!.text = """${descriptor!!.getFormattedValue(
                    mCurrentValue
                )}${unitConverter.unitAbbreviation()}"""
            }
            if (isCaloriesGoal) {
                setCurrentValueToCenterTextview()
            }
        }
    }

    /**
     * Weight and calories goals hide the seek bar and set a caption. A tap on the value row opens
     * the picker for weight, or GoalWeightSetupActivity for calories. Every other type initialises
     * the seek bar and hides the value row.
     */
    private fun initCenterView(root: View) {
        if (usesCustomSettingView()) {
            mDottedSeekBar!!.visibility = View.GONE
            val information_textview =
                root.findViewById<View>(R.id.fragment_goal_setting_information_textview) as TextView
            information_textview.setText(if (isCaloriesGoal) R.string.consumed_calories_goal_caption else R.string.weight_goal_caption)
            root.findViewById<View>(R.id.fragment_goal_setting_weight)
                .setOnClickListener { v ->
                    if (isWeightGoal) {
                        showDialog()
                    } else if (isCaloriesGoal) {
                        GoalWeightSetupActivity.start(v.context, false, true)
                    }
                }
        } else {
            initSeekbar()
            root.findViewById<View>(R.id.fragment_goal_setting_weight).visibility = View.GONE
        }
    }

    /**
     * Runs only when the definition carries a goal; the IHR flag switches to light text colors.
     */
    private fun initDescriptions(root: View) {
        val goalDefinition = mActivityDefinition!!.goal
        if (goalDefinition != null) {
            val title = root.findViewById<View>(R.id.fragment_goal_setting_title) as TextView
            val description =
                root.findViewById<View>(R.id.fragment_goal_setting_description_long) as TextView
            title.text = goalDefinition.callToAction
            description.text = goalDefinition.longDescription
            if (mOpenedFromIHR) {
                title.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white))
                description.setTextColor(ContextCompat.getColor(requireActivity(), R.color.user_details_gray))
            }
        }
    }

    /**
     * True as soon as any value definition is of WEIGHT type; a null list gives false.
     */
    private val isWeightGoal: Boolean
        private get() {
            val valueDefinitions = mActivityDefinition!!.valueDefinitions
            if (valueDefinitions != null) {
                for (valueDefinition in valueDefinitions) {
                    if (ValueDefinition.ValueType.WEIGHT == valueDefinition.valueType) {
                        return true
                    }
                }
            }
            return false
        }

    private val isCaloriesGoal: Boolean
        /**
         * Case-insensitive match on the type alone; the subtype is ignored.
         */
        private get() = mActivityDefinition!!.type.equals("consumedcalories", ignoreCase = true)

    private fun usesCustomSettingView(): Boolean {
        return isCaloriesGoal || isWeightGoal
    }

    /**
     * Opens one picker for each WEIGHT value definition. The range tops out at maximumValue - 1
     * but is kept above the minimum: min 30 and max 200 give 30..199, while min 30 and max 31 give
     * 30..31. The current value and both bounds are shown in the profile's units.
     */
    private fun showDialog() {
        val valueDefinitions = mActivityDefinition!!.valueDefinitions
        var unitType = UnitsType.DEFAULT
        if (mUserProfile != null) {
            unitType = mUserProfile!!.unitsOrDefault
        }
        if (valueDefinitions == null) {
            return
        }
        for (valueDefinition in valueDefinitions) {
            if (ValueDefinition.ValueType.WEIGHT == valueDefinition.valueType) {
                val minValue = valueDefinition.minimumValue
                var maxValue = valueDefinition.maximumValue - 1
                if (maxValue <= minValue) {
                    maxValue = minValue + 1
                }
                val conv = ConvertersUtils.getWeightConverter(unitType)
                val setValue: Double =
                    if (unitType == UnitsType.IMPERIAL) conv.convertFromSIUnits(mCurrentValue) else mCurrentValue
                val shownMin = if (unitType == UnitsType.IMPERIAL) conv.convertFromSIUnits(minValue) else minValue
                val shownMax = if (unitType == UnitsType.IMPERIAL) conv.convertFromSIUnits(maxValue) else maxValue

                val dialog = NumberPickerDialogFragment.newInstance(
                    this, false, setValue, shownMin, shownMax,
                    conv.unitAbbreviation(), fractionDigitsToFractionRange(valueDefinition.fractionDigitsCount), ","
                )
                // Makes sure the dialog has a non-null arguments bundle before it is shown.
                var args = dialog.arguments
                if (args == null) {
                    args = Bundle()
                }
                dialog.arguments = args
                dialog
                    .show(childFragmentManager, dialog.javaClass.simpleName)
            }
        }
    }

    /**
     * The fields are set before the view check, so onValueSet and onPause have the profile, value
     * and units even when the view is gone. mGoalDescriptor must be set here before
     * initCenterView, because initSeekbar depends on it.
     */
    override fun onRetrieved(userProfile: UserProfile) {
        mUserProfile = userProfile
        mCurrentValue = goalsService.getValue(mActivityDefinition!!, mUserProfile)
        unitsType = userProfile.unitsOrDefault
        mGoalDescriptor = GoalsDescriptorProvider.getInstance(mUserProfile)!!.getDescriptor(
            mActivityDefinition!!.type
        )
        if (view == null) return
        setCurrentValueToCenterTextview()
        // Requires the view to exist; a profile that arrives after the view is destroyed only
        // updates the fields above.
        initRemoveButton(view!!)
        initDescriptions(view!!)
        initCenterView(view!!)
    }

    companion object {
        private const val ACTIVITY_TYPE_EXTRA_KEY = "ACTIVITY_TYPE_EXTRA_KEY"
        private const val ACTIVITY_SUBTYPE_EXTRA_KEY = "ACTIVITY_SUBTYPE_EXTRA_KEY"

        /**
         * Sets no opened-from flag, so only the hosting activity's intent extras can turn it on.
         */
        @JvmStatic
        fun newInstance(type: String?, subtype: String?): StepsGoalSettingFragment {
            val args = Bundle()
            args.putString(ACTIVITY_TYPE_EXTRA_KEY, type)
            args.putString(ACTIVITY_SUBTYPE_EXTRA_KEY, subtype)
            val fragment = StepsGoalSettingFragment()
            fragment.setArguments(args)
            return fragment
        }


        @JvmStatic
        fun newInstance(type: String?, subtype: String?, openedFromIHR: Boolean): StepsGoalSettingFragment {
            val args = Bundle()
            args.putString(ACTIVITY_TYPE_EXTRA_KEY, type)
            args.putString(ACTIVITY_SUBTYPE_EXTRA_KEY, subtype)
            // Read in onCreate, where only a true value takes effect.
            args.putBoolean(CaloriesManager.OPENED_FROM_IHR, openedFromIHR)
            val fragment = StepsGoalSettingFragment()
            fragment.setArguments(args)
            return fragment
        }

        // Number of fraction digits to the picker's fraction range (10^digits), 0 when none
        private fun fractionDigitsToFractionRange(fractionDigits: Int): Int {
            // Example: 2 digits give 100 and 1 digit gives 10; 0 or a negative count gives 0.
            return if (fractionDigits > 0) Math.pow(10.0, fractionDigits.toDouble()).toInt() else 0
        }
    }
}
