/*
 * Hosts WorkoutDetailsFragment in a single container and passes it the workout id taken from the
 * launching intent.
 */
package com.tellalio.android.argus.workouts.workout_details

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.tellalio.android.argus.exercises.R
import com.tellalio.android.argus.fitnessbuddy.workout_details.WorkoutDetailsFragment
import com.tellalio.android.argus.workouts.gym_workouts.GymWorkoutFragment

/**
 * Shows a prebuilt workout, the one whose id is in the GymWorkoutFragment.WORKOUT_ID extra.
 */
class WorkoutDetailsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.workout_categories)
        // After a recreation the fragment manager restores the fragment, so a second one is not
        // added.
        if (savedInstanceState == null) {
            val fragment = WorkoutDetailsFragment()
            // An intent without the extra gives id 0.
            fragment.setWorkoutId(intent.getIntExtra(GymWorkoutFragment.WORKOUT_ID, 0))
            supportFragmentManager.beginTransaction()
                .replace(R.id.activity_with_fragment_container, fragment)
                .commit()
        }
    }
}
