/*
 * Lets the user pick a meals consumed-calories goal on a seek bar and saves it through
 * GoalsService on each move. The listener writes the progress into carbsTextValue first, and
 * saveGoal then parses that text back, so the label holds the value that gets stored. refresh
 * loads the stored goal into the bar, and if that moves the bar it runs the same save path.
 */
package com.tellalio.android.argus.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar

import androidx.fragment.app.Fragment

import com.tellalio.android.argus.SchedulersHelper
import com.tellalio.android.argus.databinding.FragmentMealGoalsBinding
import com.tellalio.android.argus.goals.GoalsService
import com.tellalio.android.argus.utils.Log

class MealsGoalsFragment : GoalBaseFragment() {
    private var _binding: FragmentMealGoalsBinding? = null
    private val binding: FragmentMealGoalsBinding
        get() = _binding!!

  private val goalsService: GoalsService = GoalsService.Default()

  override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMealGoalsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the listener is attached, so this step moves the bar by one without updating
        // the label or saving.
        binding.seekBar.incrementProgressBy(1)
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Must come before saveGoal, which reads this text. For example, progress 5 writes
                // "5", and 5.0 is stored.
                binding.carbsTextValue.setText(progress.toString() + "")
                saveGoal()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    override fun saveGoal() {
        super.saveGoal()
        goalsService.registerTrackingConsumedCaloriesGoal(
            CONSUMED_CALORIES_MEALS_KEY,
            binding.carbsTextValue.text.toString().toDouble()
        )
            .compose( SchedulersHelper.computingCompletable() )
            .doOnError { Log.e( it ) }
            .subscribe()
            .disposeOnDetach()
    }

    override fun refresh() {
        super.refresh()
        goalsService.getGoalForSimpleType(CONSUMED_CALORIES_MEALS_KEY)
            ?.let {
                // Fractions are cut, so a stored 2.9 sets progress 2. With no stored goal the bar
                // is left as it is.
                binding.seekBar.progress = it.value?.toInt() ?: 0
            }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {

        private var CONSUMED_CALORIES_MEALS_KEY = "consumedcalories-meals"

        fun newInstance(): Fragment {
            val args = Bundle()
            val fragment = MealsGoalsFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
