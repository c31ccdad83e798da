/*
 * Opens the workout history screen. onCreate sets the layout, builds three duration statistics and
 * pushes a WorkoutHistoryFragment made from them, a WorkoutHistoryCheckInListViewBinder and false.
 * setupStatistics has to run before that push, because mInsightsStatistics stays null until it
 * does.
 */
package com.tellalio.android.argus.home

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.tellalio.android.argus.R
import com.tellalio.android.argus.calories.common.BaseFragmentActivity
import com.tellalio.android.argus.check_ins.timeline.formatters.DurationFormatter
import com.tellalio.android.argus.db.StatisticMethod
import com.tellalio.android.argus.db.StatisticType
import com.tellalio.android.argus.insights.InsightsStatistic
import com.tellalio.android.argus.workouts.WorkoutHistoryCheckInListViewBinder

class WorkoutHistoryActivity : BaseFragmentActivity() {
    /**
     * Holds the statistics handed to the fragment; null until setupStatistics fills it during
     * onCreate.
     */
    private var mInsightsStatistics: ArrayList<InsightsStatistic> ?= null

    private fun setupStatistics() {
        val durationFormatter = DurationFormatter()

        // All three entries read the same activeDuration field as a VALUE and differ only in
        // method, average, max and min. They share one DurationFormatter for display.
        mInsightsStatistics = arrayListOf(
            InsightsStatistic("Avg duration", StatisticMethod.AVERAGE, StatisticType.VALUE,
                "activeDuration", durationFormatter),
                InsightsStatistic("Highest duration", StatisticMethod.MAX, StatisticType.VALUE,
                    "activeDuration", durationFormatter),
                InsightsStatistic("Lowest duration", StatisticMethod.MIN, StatisticType.VALUE,
                    "activeDuration", durationFormatter))
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_workout_plan)
        setupStatistics()
        push(WorkoutHistoryFragment.newInstance(mInsightsStatistics, WorkoutHistoryCheckInListViewBinder(), false))
    }

    companion object {
        const val KEY_SELECTION_SCREEN = "Selection Screen"
        /**
         * Adds every given flag to the intent, then starts the activity from the supplied context.
         */
        fun start(context: Context, vararg intentFlags: Int) {
            val intent = Intent(context, WorkoutHistoryActivity::class.java)
            for (flag in intentFlags) intent.addFlags(flag)
            context.startActivity(intent)
        }
    }
}
