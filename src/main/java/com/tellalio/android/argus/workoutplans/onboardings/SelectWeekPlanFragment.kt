/*
 * Lets the user choose a workout plan length of 6, 8, 10 or 12 weeks, highlights the chosen card,
 * and stores the choice in the shared userProfile before a schedule is generated. onViewCreated
 * loads the profile once, preselects the stored week count, and only then wires the card listeners
 * and the continue button, since all of them write to userProfile. The continue button saves the
 * profile and logs an event. It then either asks for confirmation, when the host activity reports
 * it was opened from settings, or generates the schedule straight away. A successful schedule
 * request ends onboarding through the host activity.
 */
package com.tellalio.android.argus.workoutplans.onboardings

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.authentication.TestProfileRepositoryImpl
import com.tellalio.android.argus.calories.common.BaseFragment
import com.tellalio.android.argus.events.CleverTapEventsLogger
import com.tellalio.android.argus.exercises.R
import com.tellalio.android.argus.core.R as CoreR
import com.tellalio.android.argus.exercises.databinding.FragmentWorkoutplansWeekplanBinding
import com.tellalio.android.argus.new_workoutplayer.VideoWorkout
import com.tellalio.android.argus.utils.DialogUtils
import com.tellalio.android.argus.utils.Log
import com.tellalio.android.argus.utils.ToastUtils
import com.tellalio.android.argus.utils.ViewUtils
import com.tellalio.android.argus.utils.logOnError
import com.tellalio.android.argus.workoutplan.onboardings.WorkoutPlansFragment
import com.tellalio.android.argus.workoutplans.WorkoutImplementationProvider

class SelectWeekPlanFragment : BaseFragment() {
    /**
     * Assigned only inside the getUser subscription. Every reader runs after that assignment,
     * because the listeners are attached in the same callback.
     */
    lateinit var userProfile: UserProfile
    private lateinit var dialogUtils : DialogUtils

    private var _binding: FragmentWorkoutplansWeekplanBinding? = null
    /**
     * Throws NullPointerException if read while _binding is null, that is, before onCreateView has
     * inflated the layout.
     */
    private val binding get() = _binding!!

    companion object {
        fun newInstance(): SelectWeekPlanFragment {
            return SelectWeekPlanFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWorkoutplansWeekplanBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialogUtils = DialogUtils(activity)

        disposeOnDetach(
            TestProfileRepositoryImpl
                .getUser().subscribe({
                    userProfile = it

                    // There is no else branch, so a null or unlisted week count leaves all four
                    // cards in the unselected look until the user taps one.
                    when (userProfile.workoutPlanWeeks) {
                        6 -> selectWeekPlan(binding.weekplan6, binding.weekPlanText6, binding.text6, 6)
                        8 -> selectWeekPlan(binding.weekplan8, binding.weekPlanText8, binding.text8, 8)
                        10 -> selectWeekPlan(binding.weekplan10, binding.weekPlanText10, binding.text10, 10)
                        12 -> selectWeekPlan(binding.weekplan12, binding.weekPlanText12, binding.text12, 12)
                    }

                    //Listeners
                    binding.weekplan12.setOnClickListener { selectWeekPlan(binding.weekplan12, binding.weekPlanText12, binding.text12, 12) }
                    binding.weekplan10.setOnClickListener { selectWeekPlan(binding.weekplan10, binding.weekPlanText10, binding.text10,10) }
                    binding.weekplan8.setOnClickListener { selectWeekPlan(binding.weekplan8, binding.weekPlanText8, binding.text8,8) }
                    binding.weekplan6.setOnClickListener { selectWeekPlan(binding.weekplan6, binding.weekPlanText6, binding.text6,6) }

                    //Continue
                    setupContinueButtonAction()
                }, logOnError)
        )
    }

    private fun setupContinueButtonAction() {
        binding.continuebtn.setOnClickListener {
            // Falls back to 12 weeks when no card was chosen. For example, a new profile with null
            // weeks is saved with 12.
            if (userProfile.workoutPlanWeeks == null) {
                userProfile.workoutPlanWeeks = 12
            }
            TestProfileRepositoryImpl.updateUser(userProfile, true)
            logCleverTapEvents(userProfile);

            // Casts the host activity directly, so this throws ClassCastException if the fragment
            // is hosted by any other activity.
            val isFromSettings = (activity as WorkoutPlansOnboardingFragmentManager).isFromSettings
            // The profile has already been saved above, so choosing cancel in this dialog only
            // skips schedule generation.
            if (isFromSettings) {
                val dialog = AlertDialog.Builder(activity);
                dialog.setTitle(R.string.are_you_sure)
                dialog.setMessage(R.string.cancel_schedule)
                dialog.setNegativeButton(getString(R.string.action_cancel)) { d: DialogInterface, _: Int ->
                    d.cancel()
                }
                dialog.setPositiveButton(getString(CoreR.string.action_ok)) { d: DialogInterface, _: Int ->
                    d.dismiss();
                    createSchedule()
                }
                dialog.create().show()
            } else {
                createSchedule()
            }
            createGetReadyFragment()
        }
    }

    private fun logCleverTapEvents(userProfile : UserProfile) {
        val clevertapEvents = CleverTapEventsLogger()
        // Uses the same 12-week default as the continue button, so the logged count matches what
        // was saved.
        val weekCount = userProfile.workoutPlanWeeks ?: 12
        clevertapEvents.logWorkoutPlanDurationSetupEvents("Workout Plan - Duration Setup", weekCount)
    }

    private fun createSchedule() {
        // The progress dialog is shown before the request starts, and both the success and error
        // callbacks clear it.
        dialogUtils.showDialog(activity, R.string.prepare_schedule)
        val workoutPlanApi = WorkoutImplementationProvider.getWorkoutPlanService()
        // The safe calls skip the subscription entirely when no service is provided or it returns
        // no schedule request.
        workoutPlanApi?.generateUserPlanSchedule(userProfile)
            ?.let {
                // The resulting disposable is registered through disposeOnDetach, like the profile
                // subscription in onViewCreated.
                it.subscribe({
                    // The nullable cast means a fragment that is no longer attached to an activity
                    // skips finishOnboarding instead of crashing.
                    dialogUtils.clearDialog()
                    (activity as WorkoutPlansOnboardingFragmentManager?)?.finishOnboarding()
                }, {
                    Log.e(it)
                    ToastUtils.makeInfoToast(activity, "Error creating schedule", Toast.LENGTH_SHORT).show()
                    dialogUtils.clearDialog()
                })?.let { disposable -> disposeOnDetach(disposable) }
            }
    }

    /**
     * Builds a GetReadyFragment with an empty workout list. Its listener routes back to the back
     * stack, and routes music selection and next to the host's changeFragment; onStartWorkout does
     * nothing.
     */
    private fun createGetReadyFragment() : Fragment {
        val listener = object : GetReadyFragment.GetReadyFragmentListener {
            override fun onBackPressed() {
                // Pops the most recent back stack entry of the activity's support fragment
                // manager. Nothing happens if the fragment has no activity.
                activity?.supportFragmentManager?.popBackStack()
            }

            override fun onSelectMusic() {
                (activity as WorkoutPlansOnboardingFragmentManager).changeFragment(
                    MusicSelectionFragment(),
                    true,
                    "MusicSelectionFragment"
                )
            }

            override fun onNext() {
                (activity as WorkoutPlansOnboardingFragmentManager).changeFragment(
                    WorkoutPlansFragment(),
                    true,
                    "WorkoutPlansFragment"
                )
            }

            override fun onStartWorkout(workout: VideoWorkout) {
            }
        }
        val workouts  = ArrayList<String>();
        return GetReadyFragment.newInstance(
            listener,
            true,
            workouts,null
        )
    }

    /**
     * Resets all cards before highlighting, so only one card looks selected at a time. Example:
     * with 12 stored, tapping the 8 card greys the 12 card, tints the 8 card and sets
     * workoutPlanWeeks to 8.
     */
    private fun selectWeekPlan(weekPlan: RelativeLayout, weekPlanSelected: TextView, selectedText: TextView, planWeek: Int){
        defaultUnselectedView()
        selectedPlan(weekPlan, weekPlanSelected, selectedText)
        userProfile.workoutPlanWeeks = planWeek
    }

    private fun selectedPlan(weekPlan: RelativeLayout, weekPlanSelected: TextView, selectedText: TextView) {
        // The selected look inverts the default one: the card takes the workout colour and both
        // labels turn white.
        ViewUtils.tintIfPossible(weekPlan, requireContext(), R.color.workout)
        weekPlanSelected.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white))
        selectedText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white))
    }

    /**
     * Restores every card to light grey with labels in the workout colour, so whichever card was
     * highlighted before is cleared.
     */
    private fun defaultUnselectedView(){
        ViewUtils.tintIfPossible(binding.weekplan12, requireContext(), R.color.bg_light_grey_color)
        ViewUtils.tintIfPossible(binding.weekplan10, requireContext(), R.color.bg_light_grey_color)
        ViewUtils.tintIfPossible(binding.weekplan8, requireContext(), R.color.bg_light_grey_color)
        ViewUtils.tintIfPossible(binding.weekplan6, requireContext(), R.color.bg_light_grey_color)

        binding.weekPlanText12.setTextColor(ContextCompat.getColor(requireActivity(), R.color.workout))
        binding.text12.setTextColor(ContextCompat.getColor(requireActivity(), R.color.workout))
        binding.weekPlanText10.setTextColor(ContextCompat.getColor(requireActivity(), R.color.workout))
        binding.text10.setTextColor(ContextCompat.getColor(requireActivity(), R.color.workout))
        binding.weekPlanText8.setTextColor(ContextCompat.getColor(requireActivity(), R.color.workout))
        binding.text8.setTextColor(ContextCompat.getColor(requireActivity(), R.color.workout))
        binding.weekPlanText6.setTextColor(ContextCompat.getColor(requireActivity(), R.color.workout))
        binding.text6.setTextColor(ContextCompat.getColor(requireActivity(), R.color.workout))
    }
}
