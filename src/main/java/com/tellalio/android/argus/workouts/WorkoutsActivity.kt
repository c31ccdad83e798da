/*
 * Opens the workouts screen by pushing WorkoutsFragment onto the BaseFragmentActivity stack. Its
 * companion holds the event name and parameter key that TopRatedWorkouts uses when logging premium
 * selections.
 */
package com.tellalio.android.argus.workouts

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.tellalio.android.argus.calories.common.BaseFragmentActivity
import com.tellalio.android.argus.exercises.R
import com.tellalio.android.argus.utils.Asserts

import java.io.Serializable

class WorkoutsActivity : BaseFragmentActivity(), Serializable {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.workout_categories)
        push(WorkoutsFragment.newInstance())
    }

    companion object {

        const val AA_APPLICATION_PREMIUM_SELECT = "AA_Application Premium Select"

        const val KEY_SELECTION_SCREEN = "Selection Screen"


        /**
         * Each vararg flag is added with addFlags, so the flags combine; with none, the intent
         * starts with default flags.
         */
        fun start(context : Context, vararg intentFlags: Int) {
            Asserts.assertNotNull("context", context)
            val intent = Intent(context, WorkoutsActivity::class.java)
            for (intentFlag in intentFlags) {
                intent.addFlags(intentFlag)
            }
            context.startActivity(intent)
        }
    }
}
