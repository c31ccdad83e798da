/*
 * Shows a yes/no resting heart-rate goal as a two-state seek bar and saves it through GoalsService
 * whenever the bar moves. The bar position is the stored value: 1 shows YES and is saved as 1.0,
 * and 0 shows NO, is saved as 0.0 and also removes the tracking goal. refresh loads the stored
 * goal back into the bar, and any change it makes fires the same listener and save path.
 */
package com.tellalio.android.argus.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar

import androidx.fragment.app.Fragment

import com.tellalio.android.argus.SchedulersHelper
import com.tellalio.android.argus.databinding.FragmentHeartRateGoalsBinding
import com.tellalio.android.argus.goals.GoalsService
import com.tellalio.android.argus.utils.Log

class HeartRateGoalsFragment : GoalBaseFragment() {
    private var _binding: FragmentHeartRateGoalsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding holds the view
     * only between those two calls.
     */
    private val binding: FragmentHeartRateGoalsBinding
        get() = _binding!!

  private val goalsService: GoalsService = GoalsService.Default()

  override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHeartRateGoalsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Any progress other than 1 reads as NO, which is the same rule refresh uses for
                // its label.
                if (progress == 1) {
                    binding.hearRateValue.setText("YES")
                } else {
                    binding.hearRateValue.setText("NO")
                }
                // Saves on every change, including changes made in code by refresh, because
                // fromUser is not checked.
                saveGoal()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    override fun saveGoal() {
        super.saveGoal()
        val progress = binding.seekBar.progress
        goalsService.registerHeartRateGoal( GOAL_KEY, progress.toDouble() )
            .compose( SchedulersHelper.computingCompletable() )
            .doOnError { Log.e(it) }
            .subscribe()
            .disposeOnDetach()

        // At zero the goal is first registered as 0.0 and then removed, and the two calls are
        // subscribed separately.
        if (progress == 0) {
            goalsService.removeTrackingGoal( GOAL_KEY )
              .compose( SchedulersHelper.computingCompletable() )
            .subscribe()
            .disposeOnDetach()
        }
    }

    override fun refresh() {
        super.refresh()
        goalsService.getGoalForSimpleType(
            GOAL_KEY
        )?.let { goal ->
            binding.seekBar.progress = goal.value?.toInt() ?: 0
            if (binding.seekBar.progress == 1) {
                binding.hearRateValue.setText("YES")
            } else {
                binding.hearRateValue.setText("NO")
            }
        } ?: run {
            // With no stored goal the default is YES. If the bar was at 0, this change fires the
            // listener and saves 1.0.
            binding.seekBar.progress = 1
            binding.hearRateValue.setText("YES")
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        private val goalsService: GoalsService = GoalsService.Default()
        private var GOAL_KEY = goalsService.buildGoalKey( "heartrate", "resting" )
        fun newInstance(): Fragment {
            val args = Bundle()
            val fragment = HeartRateGoalsFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
