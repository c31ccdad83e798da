/*
 * Offers two choices on the medicine goal screen: skip ahead through the host activity, or open
 * AddOrEditGoalMedicineActivity to add a medicine. saveGoal registers the medicine tracking goal
 * under the key "medicine" with a fixed value of 1.0, whatever the screen shows.
 */
package com.tellalio.android.argus.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.tellalio.android.argus.SchedulersHelper
import com.tellalio.android.argus.databinding.FragmentMedicationGoalsBinding
import com.tellalio.android.argus.goals.GoalsService
import com.tellalio.android.argus.utils.logOnError
import com.tellalio.android.argus.v3logger.form.meds.goal.AddOrEditGoalMedicineActivity

class MedicationGoalsFragment : GoalBaseFragment() {
    private var _binding: FragmentMedicationGoalsBinding? = null
    private val binding: FragmentMedicationGoalsBinding
        get() = _binding!!

    val goalsService: GoalsService = GoalsService.Default()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMedicationGoalsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.noTrackMedicine.setOnClickListener {
            (activity as ProfileGoalsActivity).moveToNextScreen()
        }
        binding.addMedicationLayout.setOnClickListener {
            // requireActivity throws if the fragment is not attached to an activity when the click
            // arrives.
            AddOrEditGoalMedicineActivity.startForExitResult(requireActivity(), true)
        }
    }

    override fun saveGoal() {
        super.saveGoal()
        // Errors go to logOnError through the two-callback subscribe, and success does nothing.
        goalsService.registerTrackingMedicineGoal(GOAL_KEY, 1.0)
            .compose( SchedulersHelper.computingCompletable() )
            .subscribe(
                {},
                logOnError
            ).disposeOnDetach()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        private val GOAL_KEY = "medicine"

        fun newInstance(): Fragment {
            val args = Bundle()
            val fragment = MedicationGoalsFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
