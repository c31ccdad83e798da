/*
 * Shows the workout calendar overview screen by inflating a fragment container layout and pushing
 * the overview fragment into it, and offers a helper that launches the screen.
 */
package com.tellalio.android.argus.workout_plans_v2.overview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.tellalio.android.argus.R
import com.tellalio.android.argus.calories.common.BaseFragmentActivity

class CalendarOverviewActivity : BaseFragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_workout_plan_v2_fragment_container)

        push(CalendarOverviewFragment())
    }

    companion object {

        fun start(context: Context, vararg intentFlags: Int) {
            val intent = Intent(context, CalendarOverviewActivity::class.java)
            // Each flag is OR-ed into the intent's flags, so calling with no flags starts the
            // activity with default flags.
            for (i in intentFlags) intent.addFlags(i)
            context.startActivity(intent)
        }
    }
}
