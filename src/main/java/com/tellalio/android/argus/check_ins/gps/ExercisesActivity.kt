/*
 * Hosts a workout recorder page in a plain fragment container with the toolbar hidden, and routes
 * back presses to the recorder's finish dialog. start builds the launch intent with every sensor
 * and movement logging switched off, and the page receives the intent extras unchanged as its
 * arguments.
 */
package com.tellalio.android.argus.check_ins.gps

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.tellalio.android.argus.R
import com.tellalio.android.argus.api.model.ActivityDefinition
import com.tellalio.android.argus.check_ins.gps.workout.WorkoutFragment

/**
 * Records a gym workout: hosts [WorkoutFragment] with the exercises to log. Back asks whether to
 * finish the workout.
 */
class ExercisesActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.tellalio.android.argus.core.R.layout.activity_with_fragment)
        // The layout may have no toolbar, in which case nothing is hidden.
        findViewById<View>(R.id.main_menu_toolbar)?.visibility = View.GONE
        // After a recreation the fragment manager restores the page itself; adding it again would
        // stack a second recorder.
        if (savedInstanceState == null) {
            // All intent extras become the fragment's arguments, so the keys set in start are the
            // ones the page reads.
            val fragment = WorkoutFragment().apply { arguments = intent.extras }
            supportFragmentManager.beginTransaction()
                .replace(R.id.activity_with_fragment_container, fragment)
                .commit()
        }
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.activity_with_fragment_container)
        // A recorder page asks before finishing instead of closing the screen at once; any other
        // content gets the default back handling.
        if (fragment is AbstractMotionProcessorFragment) {
            fragment.showStopArgusMotionProcessorDialog()
        } else {
            super.onBackPressed()
        }
    }

    companion object {

        /**
         * Starts recording a workout of the definition with the given exercises (may be null).
         * [duration] is passed on as the workout photo ([WorkoutFragment.CUSTOM_PHOTO]) and may
         * be null; [navigateToProfilePhotoActivity] is passed on as
         * [WorkoutFragment.IS_PROFILE_PHOTO_SCREEN].
         */
        @JvmStatic
        fun start(
            context: Context,
            activityDefinition: ActivityDefinition,
            workoutItems: ArrayList<out Parcelable>?,
            duration: String?,
            navigateToProfilePhotoActivity: Boolean
        ) {
            val intent = Intent(context, ExercisesActivity::class.java).apply {
                // The cast selects the Parcelable overload of putExtra.
                putExtra(MotionProcessorActivity.EXTRA_ACTIVITY_DEFINITION_KEY, activityDefinition as Parcelable)
                // Sensors are switched off for a workout; the recorder prefers these argument
                // flags over the definition's own.
                putExtra(MotionProcessorActivity.EXTRA_GPS_ENABLED_KEY, false)
                putExtra(MotionProcessorActivity.EXTRA_STEP_COUNTER_ENABLED_KEY, false)
                putExtra(MotionProcessorActivity.EXTRA_HEART_RATE_ENABLED_KEY, false)
                putExtra(MotionProcessorActivity.EXTRA_LOG_MOVEMENT, false)
                // A copy typed as ArrayList<Parcelable> matches the extra's parameter type; when
                // the list is null, no extra is set.
                workoutItems?.let { putParcelableArrayListExtra(MotionProcessorActivity.EXTRA_EXERCISES, ArrayList<Parcelable>(it)) }
                putExtra(WorkoutFragment.CUSTOM_PHOTO, duration)
                putExtra(WorkoutFragment.IS_PROFILE_PHOTO_SCREEN, navigateToProfilePhotoActivity)
                // Starting an activity from a context that is not an activity needs
                // FLAG_ACTIVITY_NEW_TASK.
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }
            context.startActivity(intent)
        }
    }
}
