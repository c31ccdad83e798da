/*
 * Hosts the gym workout screen. On creation it sets the workout_categories layout and pushes a
 * GymWorkoutFragment through the base activity's push. The companion's start launches this
 * activity, and its two constants are the event name and parameter key that the fragment uses for
 * premium logging.
 */
package com.tellalio.android.argus.workouts.gym_workouts

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.tellalio.android.argus.calories.common.BaseFragmentActivity
import com.tellalio.android.argus.exercises.R

class GymWorkoutActivity : BaseFragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.workout_categories)
        push(GymWorkoutFragment())
    }

    companion object {
        const val AA_APPLICATION_PREMIUM_SELECT =
            "AA_Application Premium Select"
        const val KEY_SELECTION_SCREEN = "Selection Screen"
        /**
         * Each flag is added to the intent in turn, so calling start with no flags launches the
         * activity with none.
         */
        fun start(context: Context, vararg intentFlags: Int) {
            val calculatorRedesignActivity =
                Intent(context, GymWorkoutActivity::class.java)
            for (intentFlag in intentFlags) {
                calculatorRedesignActivity.addFlags(intentFlag)
            }
            context.startActivity(calculatorRedesignActivity)
        }
    }
}
