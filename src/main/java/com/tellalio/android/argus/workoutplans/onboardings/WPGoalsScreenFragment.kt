/*
 * Drives the workout-plan onboarding step where the user picks a fitness goal, a weekly workout
 * frequency and a per-session duration. Once the view exists, the profile is loaded from
 * TestProfileRepositoryImpl, any values it already holds are highlighted, and click listeners are
 * attached. Each tap runs the same pattern for its group: reset all options to grey with
 * workout-colored text, tint the tapped one and whiten its label, then write the value into the
 * shared userProfile. Continue fills unset fields with defaults, logs an event, saves the profile
 * and swaps in SelectWeekPlanFragment through the host activity.
 */
package com.tellalio.android.argus.workoutplans.onboardings

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.authentication.TestProfileRepositoryImpl
import com.tellalio.android.argus.calories.common.BaseFragment
import com.tellalio.android.argus.common.ColorUtils
import com.tellalio.android.argus.events.CleverTapEventsLogger
import com.tellalio.android.argus.exercises.R
import com.tellalio.android.argus.exercises.databinding.FragmentWorkoutplansGoalScreenBinding
import com.tellalio.android.argus.utils.logOnError
import com.tellalio.android.argus.utils.ViewUtils

class WPGoalsScreenFragment : BaseFragment(), View.OnClickListener {
    /**
     * Shared mutable state written by every selection helper; it is assigned only when getUser
     * emits, and listeners are attached in the same callback, so no click handler can reach it
     * before assignment.
     */
    lateinit var userProfile: UserProfile
    private var _binding: FragmentWorkoutplansGoalScreenBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!


    /**
     * Each goal accepts taps on its inner view, its label and its outer layout, while frequency
     * and duration options react only to their outer layout; the string keys here are the same
     * ones matched in setupFrequency.
     */
    override fun onClick(view: View) {
        when(view.id){
            R.id.loseWeightInnerView, R.id.loseWeightText, R.id.loseWeightLayout -> {
                selectedFitnessGoal(binding.loseWeightLayout, binding.loseWeightText, "loseWeight")
            }
            R.id.gainMuscleInnerView, R.id.gainMuscleText, R.id.gainMuscleLayout -> {
                selectedFitnessGoal(binding.gainMuscleLayout, binding.gainMuscleText, "buildMuscle")
            }
            R.id.getActiveText, R.id.getactiveInnerView, R.id.getActiveLayout -> {
                selectedFitnessGoal(binding.getActiveLayout, binding.getActiveText, "generalFitness")
            }
            R.id.twoWeeksLayout -> {
                selectedWorkoutFrequency(binding.twoWeeksLayout, binding.twoWeeksText, "2_times_week")
            }
            R.id.threeWeeksLayout -> {
                selectedWorkoutFrequency(binding.threeWeeksLayout, binding.threeWeeksText, "3_times_week")
            }
            R.id.fourWeeksLayout -> {
                selectedWorkoutFrequency(binding.fourWeeksLayout, binding.fourWeeksText, "4+_times_week")
            }
            R.id.twentyMinutes -> {
                // Durations are passed in minutes; selectedPlanDuration converts them to the
                // seconds the profile stores, so 20 becomes 1200.
                selectedPlanDuration(binding.twentyMinutes, binding.twentyMinutesText, 20)
            }
            R.id.thirtyMinutes -> {
                selectedPlanDuration(binding.thirtyMinutes, binding.thirtyMinutesText, 30)
            }
            R.id.fortyMinutes -> {
                selectedPlanDuration(binding.fortyMinutes, binding.fourtyMinutesText, 40)
            }
        }
    }

    companion object {
        /**
         * Takes no arguments, so the fragment carries no state until the profile is loaded in
         * onViewCreated.
         */
        fun newInstance(): WPGoalsScreenFragment {
            return WPGoalsScreenFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The root is inflated without attaching to container because the fragment manager
        // attaches it itself.
        _binding =FragmentWorkoutplansGoalScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ColorUtils.setStatusBarColor(requireActivity(), Color.BLACK, Color.BLACK)
        // The profile arrives asynchronously, so both setup steps run inside the callback since
        // they read userProfile; on error it goes to logOnError, userProfile stays unassigned and
        // no listeners are attached.
        TestProfileRepositoryImpl.getUser().subscribe({
            userProfile = it
            setupFrequency()
            setupUi()
        }, logOnError).disposeOnDetach()
    }

    private fun setupFrequency() {
        // All three preselection blocks sit inside this check, so a profile with a goal or
        // duration but no frequency shows nothing highlighted.
        if (null != userProfile.workoutFrequency){
            when (userProfile.workoutFrequency) {
                "2_times_week" -> {
                    // An empty value or zero makes the helpers restyle only, leaving the loaded
                    // profile field untouched.
                    selectedWorkoutFrequency(binding.twoWeeksLayout, binding.twoWeeksText, "")
                }
                "3_times_week" -> {
                    selectedWorkoutFrequency(binding.threeWeeksLayout, binding.threeWeeksText, "")
                }
                "4+_times_week" -> {
                    selectedWorkoutFrequency(binding.fourWeeksLayout, binding.fourWeeksText, "")
                }
            }
            when (userProfile.fitnessGoal) {
                "loseWeight" -> {
                    selectedFitnessGoal(binding.loseWeightLayout, binding.loseWeightText, "")
                }
                "buildMuscle" -> {
                    selectedFitnessGoal(binding.gainMuscleLayout, binding.gainMuscleText, "")
                }
                "generalFitness" -> {
                    selectedFitnessGoal(binding.getActiveLayout, binding.getActiveText, "")
                }
            }
            // plan duration is stored in seconds
            when (userProfile.planDuration?.toInt()?.div(60)) {
                // The stored seconds are integer-divided into minutes, e.g. 1800 / 60 = 30
                // highlights the thirty-minute tile; 1830 also yields 30, while null or any result
                // other than 20, 30 or 40 leaves the group unhighlighted.
                20 -> {
                    selectedPlanDuration(binding.twentyMinutes, binding.twentyMinutesText, 0)
                }
                30 -> {
                    selectedPlanDuration(binding.thirtyMinutes, binding.thirtyMinutesText, 0)
                }
                40 -> {
                    selectedPlanDuration(binding.fortyMinutes, binding.fourtyMinutesText, 0)
                }
            }
        }
    }

    private fun setupUi() {
        binding.loseWeightInnerView.setOnClickListener(this)
        binding.loseWeightText.setOnClickListener(this)
        binding.loseWeightLayout.setOnClickListener(this)
        binding.gainMuscleInnerView.setOnClickListener(this)
        binding.gainMuscleText.setOnClickListener(this)
        binding.gainMuscleLayout.setOnClickListener(this)
        binding.getActiveText.setOnClickListener(this)
        binding.getactiveInnerView.setOnClickListener(this)
        binding.getActiveLayout.setOnClickListener(this)
        binding.twoWeeksLayout.setOnClickListener(this)
        binding.threeWeeksLayout.setOnClickListener(this)
        binding.fourWeeksLayout.setOnClickListener(this)
        binding.twentyMinutes.setOnClickListener(this)
        binding.thirtyMinutes.setOnClickListener(this)
        binding.fortyMinutes.setOnClickListener(this)
        // Fields the user never chose get defaults here of twice a week, lose weight and 1200
        // seconds; these are written without being highlighted, and they are set before logging so
        // the event sees a complete profile.
        binding.continuebtn.setOnClickListener {
            if (null == userProfile.workoutFrequency){
                userProfile.workoutFrequency = "2_times_week"
            }
            if (null == userProfile.fitnessGoal){
                userProfile.fitnessGoal = "loseWeight"
            }
            if (null == userProfile.planDuration){
                userProfile.planDuration = 20 * 60
            }
            logCleverTapEvents(userProfile)
            // The profile is saved before navigating; the host activity must be a
            // WorkoutPlansOnboardingFragmentManager or the cast throws.
            TestProfileRepositoryImpl.updateUser(userProfile)
            (activity as WorkoutPlansOnboardingFragmentManager).changeFragment(SelectWeekPlanFragment(), false, "SelectWeekPlanFragment")
        }
    }
    /**
     * A new logger is created on each call and receives the fixed event name together with the
     * whole profile.
     */
    private fun logCleverTapEvents(userProfile: UserProfile) {
        val cleverTapEventsLogger = CleverTapEventsLogger()
        val eventName = "Workout Plan - Goal Setup"
        cleverTapEventsLogger.logWorkoutPlanGoalSetupEvents(eventName, userProfile)
    }

    /**
     * Only a positive value is stored, converted to seconds, e.g. 40 becomes 2400; preselection
     * passes 0 so the tile is just restyled.
     */
    private fun selectedPlanDuration(selectedView: RelativeLayout, selectedTextView: TextView, selectedPlanDuration: Int) {
        unSelectedMinutesViews()
        selectedView(selectedView, selectedTextView)
        if (selectedPlanDuration > 0){
            userProfile.planDuration = selectedPlanDuration * 60
        }
    }

    /**
     * An empty goal value means restyle only; any other string replaces fitnessGoal.
     */
    private fun selectedFitnessGoal(selectedLayout : RelativeLayout, selectedText: TextView, selectedGoalValue: String) {
        defaultUnselectedView()
        clickedView(selectedLayout, selectedText)
        if (selectedGoalValue.isNotEmpty()){
            userProfile.fitnessGoal = selectedGoalValue
        }
    }

    /**
     * An empty frequency means restyle only; any other string replaces workoutFrequency.
     */
    private fun selectedWorkoutFrequency(selectedView: RelativeLayout, selectedTextView: TextView,
                                         workoutFrequency: String) {
        unSelectedWeekViews()
        selectedView(selectedView, selectedTextView)
        if (workoutFrequency.isNotEmpty()){
            userProfile.workoutFrequency = workoutFrequency
        }
    }

    /**
     * Applies the same highlight styling as clickedView, tinting the layout with the workout color
     * and turning its text white.
     */
    private fun selectedView(selectedView: RelativeLayout, selectedTextView: TextView) {
        ViewUtils.tintIfPossible(selectedView, requireContext(), R.color.workout)
        selectedTextView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white))
    }

    /**
     * Resets all three frequency tiles so at most one stays highlighted after selectedView runs.
     */
    private fun unSelectedWeekViews() {
        ViewUtils.tintIfPossible(binding.fourWeeksLayout, requireContext(), R.color.bg_light_grey_color)
        ViewUtils.tintIfPossible(binding.threeWeeksLayout, requireContext(), R.color.bg_light_grey_color)
        ViewUtils.tintIfPossible(binding.twoWeeksLayout, requireContext(), R.color.bg_light_grey_color)

        binding.fourWeeksText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.workout))
        binding.threeWeeksText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.workout))
        binding.twoWeeksText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.workout))
    }

    /**
     * Resets all three duration tiles; it must run before the chosen tile is tinted or a previous
     * highlight would remain.
     */
    private fun unSelectedMinutesViews() {
        ViewUtils.tintIfPossible(binding.thirtyMinutes, requireContext(), R.color.bg_light_grey_color)
        ViewUtils.tintIfPossible(binding.twentyMinutes, requireContext(), R.color.bg_light_grey_color)
        ViewUtils.tintIfPossible(binding.fortyMinutes, requireContext(), R.color.bg_light_grey_color)

        binding.thirtyMinutesText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.workout))
        binding.twentyMinutesText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.workout))
        binding.fourtyMinutesText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.workout))
    }

    //for highlighting clicked view
    private fun clickedView(
        selectedLayout: RelativeLayout,
        selectedText: TextView
    ) {
        ViewUtils.tintIfPossible(selectedLayout, requireContext(), R.color.workout)
        selectedText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white))
    }

    /**
     * Resets the three goal options to grey with workout-colored text before clickedView
     * highlights the chosen one.
     */
    private fun defaultUnselectedView() {
        ViewUtils.tintIfPossible(binding.gainMuscleLayout, requireContext(), R.color.bg_light_grey_color)
        ViewUtils.tintIfPossible(binding.loseWeightLayout, requireContext(), R.color.bg_light_grey_color)
        ViewUtils.tintIfPossible(binding.getActiveLayout, requireContext(), R.color.bg_light_grey_color)

        binding.gainMuscleText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.workout))
        binding.loseWeightText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.workout))
        binding.getActiveText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.workout))
    }

    /**
     * After this point any pending use of binding throws, so work that touches views must not
     * outlive the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Null the binding reference
        _binding = null
    }

}
