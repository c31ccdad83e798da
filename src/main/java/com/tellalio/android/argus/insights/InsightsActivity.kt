/*
 * Hosts the workout insights screen. On creation it builds three statistics over the
 * activeDuration field: average, highest and lowest. It then pushes a MainInsightsFragment that
 * shows them with a workout history row binder. Fade animations play on entry, and the exit
 * animation is cleared on back.
 */
package com.tellalio.android.argus.insights

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.tellalio.android.argus.R
import com.tellalio.android.argus.calories.common.BaseFragmentActivity
import com.tellalio.android.argus.check_ins.timeline.formatters.DurationFormatter
import com.tellalio.android.argus.check_ins.timeline.formatters.NumberFormatter
import com.tellalio.android.argus.db.StatisticMethod
import com.tellalio.android.argus.db.StatisticType
import com.tellalio.android.argus.workouts.WorkoutHistoryCheckInListViewBinder
import java.io.Serializable
import java.util.ArrayList

class InsightsActivity : BaseFragmentActivity(), Serializable {

    private var mInsightsStatistics: ArrayList<InsightsStatistic>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_workout_plan)
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)
        // The statistics must exist before push, because the fragment receives the list at
        // creation and a null list would be passed otherwise.
        setupStatistics()
        push(MainInsightsFragment.newInstance("activity", "workout", mInsightsStatistics, WorkoutHistoryCheckInListViewBinder(), true) as Fragment)
    }

    private fun setupStatistics() {
        // One formatter instance is shared by all three statistics.
        val numberFormatter = DurationFormatter()
        mInsightsStatistics = ArrayList()
        mInsightsStatistics!!.add(InsightsStatistic("Avg duration", StatisticMethod.AVERAGE, StatisticType.VALUE, "activeDuration", numberFormatter as NumberFormatter))
        mInsightsStatistics!!.add(InsightsStatistic("Highest duration", StatisticMethod.MAX, StatisticType.VALUE, "activeDuration", numberFormatter as NumberFormatter))
        mInsightsStatistics!!.add(InsightsStatistic("Lowest duration", StatisticMethod.MIN, StatisticType.VALUE, "activeDuration", numberFormatter as NumberFormatter))
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Calling this after super replaces the default exit animation with none.
        overridePendingTransition(0, 0)
    }
}
