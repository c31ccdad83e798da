/*
 * Hosts the details screen for one exercise. start builds an intent carrying the exercise id and
 * two flags. onCreate reads them back into ExerciseDetailsFragment.create and places the result in
 * the layout's fragment container. The extra keys are private to the companion, so start is the
 * way to open this screen with its options.
 */
package com.tellalio.android.argus.fitnessbuddy.exercise_details

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.tellalio.android.argus.exercises.R

/** Shows one exercise of the library in an ExerciseDetailsFragment. */
class ExerciseDetailsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.workout_categories)
        // After a recreation the fragment manager restores the fragment it already holds, so a new
        // one is added only on first creation; without this check the restored fragment would be
        // replaced.
        if (savedInstanceState == null) {
            // Missing extras fall back to id 0 and both flags false.
            val fragment = ExerciseDetailsFragment.create(
                intent.getLongExtra(EXERCISE_ID, 0),
                intent.getBooleanExtra(ADD_EXERCISE_OPTION, false),
                intent.getBooleanExtra(HIDE_LOG_BUTTON, false)
            )
            supportFragmentManager.beginTransaction()
                .replace(R.id.activity_with_fragment_container, fragment)
                .commit()
        }
    }

    companion object {
        private const val EXERCISE_ID = "exercise_id"
        private const val ADD_EXERCISE_OPTION = "add_exercise_option"
        private const val HIDE_LOG_BUTTON = "hide_log_button"

        /**
         * Opens the exercise exerciseId. addExerciseOption offers adding it to the workout being
         * built; hideLogButton hides logging it.
         */
        fun start(
            context: Context,
            exerciseId: Long,
            addExerciseOption: Boolean = false,
            hideLogButton: Boolean = false
        ) {
            val intent = Intent(context, ExerciseDetailsActivity::class.java)
                .putExtra(EXERCISE_ID, exerciseId)
                .putExtra(ADD_EXERCISE_OPTION, addExerciseOption)
                .putExtra(HIDE_LOG_BUTTON, hideLogButton)
            // Starting an activity from a context that is not an activity, such as the
            // application, needs the new-task flag.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
