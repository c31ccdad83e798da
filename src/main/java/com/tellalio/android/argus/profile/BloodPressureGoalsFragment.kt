/*
 * Treats the seek bar as an on/off switch for a blood pressure tracking goal: progress 1 means
 * tracked and shows "YES", and any other value shows "NO". Every change calls saveGoal, which
 * registers the goal with the current progress. When progress is 0, saveGoal chains a removal
 * after that registration and logs any error. refresh restores the switch from the stored goal and
 * treats a missing goal as tracked. The view and all listeners work on goalsBinding, while
 * _binding only follows the create/destroy lifecycle.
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
import com.tellalio.android.argus.databinding.FragmentBloodPressureGoalsBinding
import com.tellalio.android.argus.goals.GoalsService
import com.tellalio.android.argus.utils.Log

class BloodPressureGoalsFragment : GoalBaseFragment() {

    private lateinit var goalsBinding: FragmentBloodPressureGoalsBinding
    private var _binding: FragmentBloodGlucoseGoalsBinding? = null
    private val binding get() = checkNotNull(_binding)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBloodGlucoseGoalsBinding.inflate(inflater, container, false)
        goalsBinding = FragmentBloodPressureGoalsBinding.inflate(inflater, container, false)
        // The blood pressure layout is what the fragment displays, so every UI update below goes
        // through goalsBinding.
        return goalsBinding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        goalsBinding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                b: Boolean
            ) {
                // Progress 1 gives "YES"; 0, or any other position, gives "NO".
                if (progress == 1)
                    goalsBinding.bloodPressureValue.text = "YES"
                else
                    goalsBinding.bloodPressureValue.text = "NO"
                saveGoal()
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }
    override fun saveGoal() {
        super.saveGoal()
        // Read from the seek bar itself, so a value set by refresh is saved the same way as a user
        // drag. For example, 1 registers 1.0, and 0 registers 0.0 and then removes the goal.
        val count: Int = goalsBinding.seekBar.progress

        // Registered even when count is 0; the removal below is chained after it.
        var singleCompletable
                = goalsService.registerTrackingBloodPressureGoal(GOALKEY, count.toDouble())
            .compose(SchedulersHelper.computingCompletable())

        // A progress of 0 means blood pressure is no longer tracked
        if(count == 0) {
            // The removal runs only after the registration above has completed.
            singleCompletable = singleCompletable.andThen(
                goalsService.removeTrackingGoal(GOALKEY)
                    .compose(SchedulersHelper.computingCompletable()))
        }

        // Failures from the registration or the chained removal are logged here before the
        // subscriber receives them.
        val disposable = singleCompletable
            .doOnError { e -> Log.e(e) }
            .subscribe()

        disposeOnDetach(disposable)
    }
    override fun refresh() {
        super.refresh()
        val goal = goalsService.getGoalForSimpleType(GOALKEY)
        // A stored 1.0 restores progress 1 and "YES". A null value gives progress 0 and "NO". The
        // label is set explicitly because the listener fires only when the progress actually
        // changes.
        goal?.let {
            goalsBinding.seekBar.progress = it.value?.toInt() ?: 0
            if (goalsBinding.seekBar.progress == 1)
                goalsBinding.bloodPressureValue.text = "YES"
            else
                goalsBinding.bloodPressureValue.text = "NO"
        } ?: run {
            // With no stored goal, blood pressure defaults to tracked; if progress was not already
            // 1, the listener fires and saves that default.
            goalsBinding.seekBar.progress = 1
            goalsBinding.bloodPressureValue.text = "YES"
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
    companion object {
        private val goalsService = GoalsService.Default()
        /**
         * Built once per process from the "bloodpressure" and "measurements" parts, and shared by
         * all instances.
         */
        private var GOALKEY:String
                = goalsService.buildGoalKey("bloodpressure","measurements")
        fun newInstance(): Fragment {
            val args = Bundle()
            val fragment = BloodPressureGoalsFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
