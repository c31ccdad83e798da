/*
 * Shows the goal for one activity type and lets the user change it. onCreate resolves the activity
 * definition from the arguments, and each onResume starts a profile retrieval. onRetrieved then
 * stores the profile, loads the current goal value and descriptor, and wires the remove button,
 * the texts and the centre control. Weight and consumed-calories goals use a tappable value row,
 * opening a number picker or the weight setup screen. Every other type uses the dotted seek bar.
 * mCurrentValue holds the working value; the seek bar, the picker and the remove button write it,
 * and onPause passes it to save.
 */
package com.tellalio.android.argus.goals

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
import com.tellalio.android.argus.authentication.TestProfileRepositoryImpl
import com.tellalio.android.argus.authentication.UserProfileRetriever
import com.tellalio.android.argus.calories.activity.GoalWeightSetupActivity
import com.tellalio.android.argus.calories.common.CaloriesManager
import com.tellalio.android.argus.check_ins.details.ActivityDefinitionsProvider
import com.tellalio.android.argus.databinding.FragmentGoalSettingBinding
import com.tellalio.android.argus.events.CleverTapEventsLogger
import com.tellalio.android.argus.fragments.NumberPickerDialogFragment
import com.tellalio.android.argus.utils.ConvertersUtils
import com.tellalio.android.argus.utils.NumberFormatUtils
import com.tellalio.android.argus.utils.framework.DisposableFragment
import com.tellalio.android.argus.utils.units_converts.UnitsConverter
import com.tellalio.android.argus.view.customseekbar.DottedSeekBar

import kotlin.jvm.JvmStatic
import kotlin.math.pow

class GoalSettingFragment : DisposableFragment(), NumberPickerDialogFragment.OnValueSetListener,
    UserProfileRetriever.UserRetrieveListener {
    /**
     * Reads and writes goals for this screen; the static save creates its own separate instance.
     */
    private val goalsService: GoalsService = GoalsService.Default()
    private lateinit var mDottedSeekBar: DottedSeekBar
    private var mWeight: TextView? = null
    private lateinit var mActivityDefinition: ActivityDefinition
    private var mGoalDescriptor: GoalDescriptor? = null
    /**
     * Working goal value. Weight values are kept in SI units because applyPickedValue converts
     * imperial input before storing it. Seek bar values are entries of the descriptor's rawValues.
     */
    var mCurrentValue = 0.0
    /**
     * Switches the seek bar and the description texts to their alternative styling.
     */
    private var mOpenedFromIHR = false
    /**
     * Assigned only in onRetrieved, so onPause and the property getters below depend on a
     * retrieval having finished.
     */
    private lateinit var mUserProfile: UserProfile

    private var _binding: FragmentGoalSettingBinding? = null
    /**
     * Throws outside the window between onCreateView and onDestroyView.
     */
    private val binding: FragmentGoalSettingBinding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        // The flag comes from the hosting activity's intent extras; a true flag in this
        // fragment's arguments also sets it. When neither has it, it stays false.
        val bundle = requireActivity().intent.extras
        if (bundle != null && bundle.containsKey(CaloriesManager.OPENED_FROM_IHR)) {
            mOpenedFromIHR = bundle.getBoolean(CaloriesManager.OPENED_FROM_IHR)
        }
        if (arguments?.getBoolean(CaloriesManager.OPENED_FROM_IHR, false) == true) {
            mOpenedFromIHR = true
        }
        super.onCreate(savedInstanceState)
        val type_name = requireArguments().getString(ACTIVITY_TYPE_EXTRA_KEY)
        val subtype_name = requireArguments().getString(ACTIVITY_SUBTYPE_EXTRA_KEY)
        // The !! throws if the provider has no definition for the type and subtype pair passed to
        // newInstance.
        mActivityDefinition = ActivityDefinitionsProvider.getInstance().getActivityForType(type_name, subtype_name)!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        _binding = FragmentGoalSettingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mDottedSeekBar = view.findViewById<View>(R.id.fragment_goal_setting_dottedseekbar) as DottedSeekBar
        mDottedSeekBar.openedFrom(mOpenedFromIHR)
        mWeight = view.findViewById<View>(R.id.fragment_goal_setting_weigth_value) as TextView
    }

    override fun onResume() {
        super.onResume()
        val userProfileRetriever = UserProfileRetriever()
        userProfileRetriever.setRetrieveListener(this)
        // Retrieval is tied to the fragment's lifetime and repeats on every resume, so onRetrieved
        // re-runs the whole view setup each time.
        disposeOnDetach(userProfileRetriever.retrieveCurrentProfile())
    }

    override fun onPause() {
        // A pause can arrive before the first retrieval completes; without this check mUserProfile
        // would throw.
        if (::mUserProfile.isInitialized) {
            // Passing false means save skips a zero value or one equal to the stored goal.
            save(mCurrentValue, mActivityDefinition, false, mUserProfile)
        }
        super.onPause()
    }

    private fun initSeekbar() {
        mGoalDescriptor?.let {
            // Progress maps one-to-one onto rawValues indices. For example, five raw values give
            // progress 0 to 4.
            mDottedSeekBar.max = it.rawValues.size - 1
            mDottedSeekBar.setDotsPosition(it.dotsPositions)
            if (mOpenedFromIHR) {
                mDottedSeekBar.setCaptions(it.getCaptions(resources), mOpenedFromIHR)
                mDottedSeekBar.setNumbers(it.numbers, mOpenedFromIHR)
            } else {
                mDottedSeekBar.setCaptions(it.getCaptions(resources))
                mDottedSeekBar.setNumbers(it.numbers)
            }

            // With no stored goal, drink-water, sleepreport and steps store a default and place
            // the knob on it. The default is the value from getGoalForType, or 8, 8 and 10000 when
            // that returns null. Other types, including other drink subtypes, show no knob.
            if (!goalsService.isGoalSet(mActivityDefinition)) {
                if (mActivityDefinition.type.equals("drink", ignoreCase = true)) {
                    if (mActivityDefinition.subtype.equals("water", ignoreCase = true)) {
                        var goal = goalsService.getGoalForType("drink", "water")
                        val defaultGoal = if (goal != null) goal.value else 8.0
                        goalsService.addGoal("drink-water", defaultGoal)
                        setKnobDefaultPosition(defaultGoal)
                    } else {
                        mDottedSeekBar.hideKnob()
                    }
                } else if (mActivityDefinition.type.equals("sleepreport", ignoreCase = true)) {
                    val goal = goalsService.getGoalForType("sleepreport", null)
                    val value = if (goal != null) goal.value else 8.0
                    goalsService.addGoal("sleepreport", value)
                    setKnobDefaultPosition(value)
                } else if (mActivityDefinition.type.equals("steps", ignoreCase = true)) {
                    val goal = goalsService.getGoalForType("steps", null)
                    val value = if (goal != null) goal.value else 10000.0
                    goalsService.addGoal("steps", value)
                    setKnobDefaultPosition(value)
                } else {
                    mDottedSeekBar.hideKnob()
                }
            } else {
                // The knob is hidden first and setKnobDefaultPosition shows it again only when the
                // stored value equals one of the raw values. An unmatched value leaves it hidden.
                val value = goalsService.getValue(mActivityDefinition, mUserProfile)
                mDottedSeekBar.hideKnob()
                setKnobDefaultPosition(value)
            }
        }
        // Progress changes during a drag are ignored; only releasing the thumb updates
        // mCurrentValue, and onPause saves it later.
        mDottedSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                mDottedSeekBar.showKnob()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // The descriptor is fetched again from the provider here rather than read from
                // mGoalDescriptor, then indexed by the released progress.
                val descriptor = GoalsDescriptorProvider.getInstance(mUserProfile)
                    ?.getDescriptor(mActivityDefinition.type)
                descriptor?.rawValues?.let {
                    mCurrentValue = it[seekBar.progress].toDouble()
                }
            }
        })
    }

    /**
     * Linear scan comparing each raw value with the goal converted to Float. For example, goal
     * 10000.0 matching the raw value 10000f at index 3 sets progress 3 and stops. With no match,
     * knob and progress stay unchanged. A null goal throws at the !! as soon as a raw value is
     * compared.
     */
    private fun setKnobDefaultPosition(goal: Double?) {
        for (i in mGoalDescriptor!!.rawValues.indices) {
            mGoalDescriptor?.rawValues?.get(i)?.let {
                if (it == goal!!.toFloat()) {
                    mDottedSeekBar.showKnob()
                    mDottedSeekBar.progress = i
                    return
                }
            }
        }
    }

    private fun initRemoveButton(root: View) {
        val removeGoalButton = root.findViewById<View>(R.id.fragment_goal_setting_remove_goal)
        removeGoalButton.visibility = View.GONE
        // Resets the bar to index 0 and drops the goal key from the profile. mCurrentValue becomes
        // the service's default value and is shown again for weight and calories goals; nothing is
        // saved here.
        removeGoalButton.setOnClickListener {
            mDottedSeekBar.hideKnob()
            mDottedSeekBar.progress = 0
            mUserProfile.removeGoal(goalsService.buildGoalKey(mActivityDefinition))
            mCurrentValue = goalsService.getDefaultGoalValue(mActivityDefinition, mUserProfile)
            if (isWeightGoal) {
                val unitsConverter = unitConverter
                val descriptor = GoalsDescriptorProvider.getInstance(mUserProfile)
                    ?.getDescriptor(mActivityDefinition.type)!!
                val value = descriptor.getFormattedValue(mCurrentValue, mUserProfile)
                val unitAbbreviation = unitsConverter.unitAbbreviation()
                // The formatted number and the unit abbreviation are joined with no space between
                // them.
                mWeight!!.text = value.toString() + unitAbbreviation
            }
            if (isCaloriesGoal) {
                setCurrentValueToCenterTextview()
            }
        }
    }

    private fun initCenterView(root: View) {
        // Any type that is neither calories nor weight gets the seek bar and hides the value row.
        // The two custom types hide the seek bar, show a type-specific caption and react to taps
        // on the value row.
        if (!usesCustomSettingView()) {
            initSeekbar()
            root.findViewById<View>(R.id.fragment_goal_setting_weight).visibility =
                View.GONE
        } else {
            mDottedSeekBar.visibility = View.GONE
            root.findViewById<View>(R.id.fragment_goal_setting_information_textview).apply {
                (this as TextView).text = getString(
                    if (isCaloriesGoal) R.string.consumed_calories_goal_caption
                    else R.string.weight_goal_caption
                )
            }
            root.findViewById<View>(R.id.fragment_goal_setting_weight)
                .setOnClickListener { v: View ->
                    if (isWeightGoal) {
                        showDialog()
                    } else if (isCaloriesGoal) {
                        GoalWeightSetupActivity.start(v.context, false, true)
                    }
                }
        }
    }

    private fun initDescriptions(root: View) {
        // Without a goal on the definition, the title and description keep whatever the layout
        // provides.
        mActivityDefinition.goal?.let { goal ->
            val title = root.findViewById<View>(R.id.fragment_goal_setting_title) as TextView
            val description = root.findViewById<View>(R.id.fragment_goal_setting_description_long) as TextView
            title.text = goal.callToAction
            description.text = goal.longDescription
            if (mOpenedFromIHR) {
                title.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white))
                description.setTextColor(ContextCompat.getColor(requireActivity(), R.color.user_details_gray))
            }
        }
    }

    private val isWeightGoal: Boolean
        get() {
            // True as soon as any value definition has the WEIGHT type; a null list gives false.
            mActivityDefinition.valueDefinitions?.forEach {
                if (ValueDefinition.ValueType.WEIGHT == it.valueType) return true
            }
            return false
        }

    private fun showDialog() {
        val definitions = mActivityDefinition.valueDefinitions
        val unitType = mUserProfile.unitsOrDefault
        if (definitions == null) {
            return
        }
        // One picker is shown for each WEIGHT definition, so a definition with several would open
        // several dialogs.
        for (valueDefinition in definitions) {
            if (ValueDefinition.ValueType.WEIGHT != valueDefinition.valueType) {
                continue
            }
            val min = valueDefinition.minimumValue
            // The upper bound is one below maximumValue and is forced above min. For example, min
            // 40 and maximumValue 40 give 39, which becomes 41.
            var max = valueDefinition.maximumValue - 1
            if (max <= min) {
                max = min + 1
            }
            val weightConverter = ConvertersUtils.getWeightConverter(unitType)
            var initialValue = mCurrentValue
            // Values and bounds are stored in SI units, so the picker starts from converted values
            // for imperial users. onValueSet converts the result back.
            if (currentUnitType === UnitsType.IMPERIAL) {
                initialValue = weightConverter.convertFromSIUnits(mCurrentValue)
            }
            val numberPickerDialog = NumberPickerDialogFragment.newInstance(
                this,
                false,
                initialValue,
                if (currentUnitType === UnitsType.IMPERIAL) weightConverter.convertFromSIUnits(min) else min,
                if (currentUnitType === UnitsType.IMPERIAL) weightConverter.convertFromSIUnits(max) else max,
                weightConverter.unitAbbreviation(),
                fractionDigitsToFractionRange(valueDefinition.fractionDigitsCount),
                ","
            )
            // Makes sure the dialog has an arguments bundle before it is shown.
            val arguments = numberPickerDialog.arguments ?: Bundle()
            numberPickerDialog.arguments = arguments
            numberPickerDialog.show(childFragmentManager, numberPickerDialog.javaClass.simpleName)
        }
    }

    private val isCaloriesGoal: Boolean
        get() = mActivityDefinition.type.equals("consumedcalories", ignoreCase = true)

    private fun usesCustomSettingView(): Boolean {
        return isCaloriesGoal || isWeightGoal
    }

    override fun onValueSet(numberPickerDialog: NumberPickerDialogFragment, value: Double?) {
        // The !! throws if the dialog reports a null value.
        applyPickedValue(value!!)
    }

    /**
     * The picker reports values in display units. For imperial profiles this converts back to SI
     * before displaying, then saves with valueChangedByUser true so the value is stored even if it
     * is zero or unchanged.
     */
    private fun applyPickedValue(value: Double) {
        mCurrentValue = value
        val weightConverter = unitConverter
        if (UnitsType.IMPERIAL == currentUnitType) {
            mCurrentValue = weightConverter.convertToSIUnits(mCurrentValue)
        }
        setCurrentValueToCenterTextview()
        save(mCurrentValue, mActivityDefinition, true, mUserProfile)
    }

    /**
     * Weight shows the profile-formatted value plus the unit abbreviation. Calories fill a string
     * resource with the descriptor's formatted value. Other types leave the text untouched. In
     * both branches the !! throws if the provider returns no descriptor.
     */
    private fun setCurrentValueToCenterTextview() {
        val unitsConverter = unitConverter
        val descriptor = GoalsDescriptorProvider.getInstance(mUserProfile)
            ?.getDescriptor(mActivityDefinition.type)
        if (isWeightGoal) {
            val value = descriptor!!.getFormattedValue(mCurrentValue, mUserProfile)
            val unitAbbreviation = unitsConverter.unitAbbreviation()
            mWeight!!.text = value.toString() + unitAbbreviation
        } else if (isCaloriesGoal) {
            mWeight!!.text = getString(R.string.consumed_calories_goal_format,
                descriptor!!.getFormattedValue(mCurrentValue))
        }
    }

    private val unitConverter: UnitsConverter
        get() = ConvertersUtils.getWeightConverter(currentUnitType)

    /**
     * Requires mUserProfile to be initialized.
     */
    private val currentUnitType: UnitsType
        get() = mUserProfile.unitsOrDefault

    override fun onRetrieved(userProfile: UserProfile) {
        val root = view ?: return
        mUserProfile = userProfile
        // Reloads the stored goal, so a value saved by the preceding onPause shows up again after
        // resume.
        mCurrentValue = goalsService.getValue(mActivityDefinition, mUserProfile)
        // The !! throws when the provider has no descriptor for this type, before any view setup
        // runs.
        mGoalDescriptor = GoalsDescriptorProvider.getInstance(mUserProfile)?.
            getDescriptor(mActivityDefinition.type)!!
        setCurrentValueToCenterTextview()
        // This runs on each resume's retrieval and does nothing once the view no longer exists.
        initRemoveButton(root)
        initDescriptions(root)
        initCenterView(root)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {

        private const val ACTIVITY_TYPE_EXTRA_KEY = "ACTIVITY_TYPE_EXTRA_KEY"
        private const val ACTIVITY_SUBTYPE_EXTRA_KEY = "ACTIVITY_SUBTYPE_EXTRA_KEY"

        /**
         * Without the flag in the arguments, mOpenedFromIHR can come only from the activity's
         * intent extras.
         */
        fun newInstance(type: String, subtype: String?): GoalSettingFragment {
            val args_bundle = Bundle()
            args_bundle.putString(ACTIVITY_TYPE_EXTRA_KEY, type)
            args_bundle.putString(ACTIVITY_SUBTYPE_EXTRA_KEY, subtype)
            val fragment = GoalSettingFragment()
            fragment.arguments = args_bundle
            return fragment
        }

        @JvmStatic
        fun newInstance(type: String, subtype: String?,
                        openedFromIHR: Boolean): GoalSettingFragment {
            val args_bundle = Bundle()
            args_bundle.putString(ACTIVITY_TYPE_EXTRA_KEY, type)
            args_bundle.putString(ACTIVITY_SUBTYPE_EXTRA_KEY, subtype)
            // A true flag here forces the alternative styling. A false one does not override a
            // true value from the intent extras, because onCreate only lets arguments set it to
            // true.
            args_bundle.putBoolean(CaloriesManager.OPENED_FROM_IHR, openedFromIHR)
            val fragment = GoalSettingFragment()
            fragment.arguments = args_bundle
            return fragment
        }

        private fun fractionDigitsToFractionRange(fractionDigits: Int): Int {
            return if (fractionDigits > 0) 10.0.pow(fractionDigits.toDouble()).toInt() else 0
        }

        @JvmStatic
        fun save(value: Double, activityDefinition: ActivityDefinition,
                 valueChangedByUser: Boolean, userProfile: UserProfile?) {
            // Being static, this works without a fragment instance and builds its own service.
            val hubService: GoalsService = GoalsService.Default()
            // Unless the user changed the value, avoid recording a zero
            // or the already stored goal value as a new one
            if (valueChangedByUser || value != 0.0
                && value != hubService.getValue(activityDefinition, userProfile)
            ) {
                val goalType = hubService.buildGoalKey(activityDefinition)
                hubService.addGoal(goalType, value)
                // Reached with a null profile, the !! throws; the null-safe call below only avoids
                // that when nothing is stored.
                TestProfileRepositoryImpl.updateUser(userProfile!!)
                GoalsDatabase.instance.setAnimation(goalType, false)
            }
            // Logging happens whether or not a new goal was stored.
            userProfile?.let {
                logCleverTapUserProfile(it)
            }
        }

        /**
         * Sends the weight goal, formatted with at most one fraction digit, only when it is
         * present and above zero. It also sends the current weight via toString whenever the
         * profile has one.
         */
        private fun logCleverTapUserProfile(userProfile: UserProfile) {
            val logger = CleverTapEventsLogger()
            val formatter = NumberFormatUtils.newInstance()
            formatter.setMaximumFractionDigits(1)

            if (userProfile.containsGoal("weight")) {
                userProfile.getGoal("weight")!!.value?.let {
                    if (it > 0) {
                        logger.logProfile("Weight Goal", formatter.format(it))
                    }
                }
            }

            userProfile.weight?.let {
                logger.logProfile("Weight", it.toString())
            }
        }
    }
}
