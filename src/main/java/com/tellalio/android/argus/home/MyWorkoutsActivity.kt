/*
 * Hosts the My Workouts screen: onCreate sets the container layout and hands a new
 * MyWorkoutsFragment to the base activity's push, and the companion start method builds and fires
 * the launching intent.
 */
package com.tellalio.android.argus.home

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.tellalio.android.argus.R
import com.tellalio.android.argus.calories.common.BaseFragmentActivity

class MyWorkoutsActivity : BaseFragmentActivity() {
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.myworkouts_fragment_container)
        push(MyWorkoutsFragment())
    }

    companion object {
        const val AA_APPLICATION_PREMIUM_SELECT = "AA_Application Premium Select"
        const val KEY_SELECTION_SCREEN = "Selection Screen"
        /**
         * Each flag passed in is added to the intent with addFlags before the activity is started
         * from the given context; with no flags the intent is sent as built.
         */
        fun start(context: Context, vararg intentFlags: Int) {
            val intent = Intent(context, MyWorkoutsActivity::class.java)
            for (flag in intentFlags) intent.addFlags(flag)
            context.startActivity(intent)
        }
    }
}
