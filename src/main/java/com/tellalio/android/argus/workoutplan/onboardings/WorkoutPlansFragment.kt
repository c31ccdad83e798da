/*
 * Shows a summary of the user's workout plan settings, filled from the profile stream of
 * TestProfileRepositoryImpl.user. onViewCreated sets up the back arrow, subscribes to that stream
 * and wires two buttons: reset swaps in WelcomeScreenFragment through the host activity, and next
 * finishes the activity. The view binding exists only between onCreateView and onDestroyView, so
 * every use of binding, including the stream callback, must happen while the view exists.
 */
package com.tellalio.android.argus.workoutplan.onboardings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.authentication.TestProfileRepositoryImpl
import com.tellalio.android.argus.exercises.databinding.FragmentWorkoutplansScreenBinding
import com.tellalio.android.argus.main_menu.MaterialDesignIconMap
import com.tellalio.android.argus.utils.logOnError
import com.tellalio.android.argus.utils.framework.DisposableFragment
import com.tellalio.android.argus.workoutplans.onboardings.WelcomeScreenFragment
import com.tellalio.android.argus.workoutplans.onboardings.WorkoutPlansOnboardingFragmentManager
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class WorkoutPlansFragment : DisposableFragment() {

    private var _binding: FragmentWorkoutplansScreenBinding? = null
    /**
     * Non-null access to _binding; it throws if read before onCreateView or after onDestroyView
     * has cleared it.
     */
    private val binding: FragmentWorkoutplansScreenBinding
        get() = _binding!!

    private var viewDisposable: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentWorkoutplansScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initBackArrow()
        // Each profile emission refills the duration, frequency and goal fields, and the
        // subscription ends with the view in onDestroyView.
        disposeOnDetach(
                TestProfileRepositoryImpl.user
                        .subscribe(Consumer { userProfile: UserProfile ->
                            if (userProfile.planDuration != null) {
                                // Shows workoutPlanWeeks followed by " Week", so 8 gives "8 Week";
                                // when planDuration is null the field keeps whatever text it
                                // already had.
                                binding.planDurationValue.setText(userProfile.workoutPlanWeeks.toString() + " Week")
                            }
                            setupFrequency(userProfile)
                            setupFitnessGoal(userProfile)
                        }, logOnError).also { viewDisposable = it }
        )

        // The cast assumes the host activity is a WorkoutPlansOnboardingFragmentManager; any other
        // host throws ClassCastException on click.
        binding.resetBtn.setOnClickListener {

            (activity as WorkoutPlansOnboardingFragmentManager).changeFragment(WelcomeScreenFragment(), false, "WelcomeScreenFragment")
        }
        binding.nextbtn.setOnClickListener {
            requireActivity().finish()
        }

    }

    private fun setupFitnessGoal(userProfile: UserProfile) {
        if (userProfile.fitnessGoal != null) {
            // Maps stored goal keys to display text; an unknown non-null key such as "yoga" falls
            // back to "Lose Weight".
            val value = when(userProfile.fitnessGoal) {
                "loseWeight" -> "Lose weight"
                "buildMuscle" -> "Build muscle"
                "generalFitness" -> "Get active"
                else -> "Lose Weight"
            }
            binding.goalValue.setText(value)
        }
    }

    private fun setupFrequency(userProfile: UserProfile) {
        if (userProfile.workoutFrequency != null) {
            // Same pattern as the goal: "3_times_week" shows "3 times/week", and any unknown
            // non-null key shows "2 times/week".
            val value = when (userProfile.workoutFrequency) {
                "2_times_week" -> "2 times/week"
                "3_times_week" -> "3 times/week"
                "4+_times_week" -> "4+ times/week"
                else -> "2 times/week"
            }
            binding.frequencyValue.setText(value)
        }
    }


    private fun initBackArrow() {
        binding.toolbarBackArrow.setText(MaterialDesignIconMap.getInstance().get("arrow_left"))
        // Pops the activity's fragment back stack; activity!! throws if the fragment is detached
        // when the arrow is clicked.
        binding.toolbarBackArrow.setOnClickListener { activity!!.supportFragmentManager.popBackStack() }
    }

    companion object {

        fun newInstance(): WorkoutPlansFragment {
            return WorkoutPlansFragment()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposed before _binding is nulled, so no later emission can reach the callback, which
        // reads binding and would throw on a cleared binding.
        viewDisposable?.dispose()
        viewDisposable = null
        _binding = null
    }
}
