/*
 * Lets the user set a blood glucose measurement goal with a seek bar that never goes below
 * MIN_PROGRESS. Each progress change shows the value in a label and calls saveGoal, which
 * registers the goal through the companion's GoalsService on the computing scheduler. The
 * subscription is handed to disposeOnDetach. refresh reads the stored goal back into the seek bar.
 * Setting progress from code fires the listener when the value changes, so a refresh can also save
 * again. The service and goal key live in the companion, so every instance shares them.
 */
package com.tellalio.android.argus.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import com.tellalio.android.argus.SchedulersHelper
import com.tellalio.android.argus.databinding.FragmentBloodGlucoseGoalsBinding
import com.tellalio.android.argus.goals.GoalsService
import com.tellalio.android.argus.main_menu.CGMActivity

class BloodGlucoseGoalsFragment : GoalBaseFragment() {

    /**
     * Set only between onCreateView and onDestroyView; reading binding outside that window throws
     * IllegalStateException from checkNotNull.
     */
    private var _binding: FragmentBloodGlucoseGoalsBinding? = null
    private val binding get() = checkNotNull(_binding)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBloodGlucoseGoalsBinding.inflate(inflater, container, false)
        return binding.root
    }
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the listener is attached, so this one-step bump does not trigger a save.
        binding.seekBar.incrementProgressBy(MIN_PROGRESS)
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                b: Boolean
            ) {
                // A floor of MIN_PROGRESS: progress 0 is shown as 1, while progress 5 is shown as
                // 5.
                val progress = if (seekBar.progress <= MIN_PROGRESS) MIN_PROGRESS else progress
                binding.glucoseValue.text = progress.toString()
                saveGoal()
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        binding.connectNowLayout.setOnClickListener { CGMActivity.start(requireActivity()) }
    }
    override fun saveGoal() {
        super.saveGoal()
        // The same floor applies to the stored value, so progress 0 is saved as 1.0.
        val count = if (binding.seekBar.progress <= MIN_PROGRESS) MIN_PROGRESS.toDouble()
            else binding.seekBar.progress.toDouble()
        val disposable = goalsService.registerTrackingGlucoseGoal(GOAL_KEY, count)
            .compose(SchedulersHelper.computingCompletable())
            .subscribe()
        disposeOnDetach(disposable)
    }
    override fun refresh() {
        super.refresh()
        val goal = goalsService.getGoalForSimpleType(GOAL_KEY)
        goal?.let {
            // A goal with a null value maps to progress 0, which the listener then displays as 1.
            binding.seekBar.progress = it.value?.toInt() ?: 0
        }
    }
    companion object {
        private const val MIN_PROGRESS: Int = 1
        private val goalsService: GoalsService = GoalsService.Default()
        /**
         * Built once when the companion is initialised and reused by every instance.
         */
        private var GOAL_KEY: String = goalsService.buildGoalKey("glucose", "measurements")
        fun newInstance(): Fragment {
            val args = Bundle()
            val fragment = BloodGlucoseGoalsFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
