/*
 * Reuses LoggedExerciseAdapter for a custom workout's exercises. Every constructor argument goes
 * straight to the base adapter and only the footer view is replaced, so list behaviour, callbacks
 * and the change stream stay those of the base adapter.
 */
package com.tellalio.android.argus.customworkouts.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.exercises.R
import com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger.list.LoggedExerciseAdapter
import io.reactivex.subjects.Subject

/** The exercises of a custom workout being built, with the custom workout's add exercise row. */
class CustomWorkoutExercisesAdapter(
    exercises: List<WorkoutLoggerLoggedExercise>,
    profile: UserProfile?,
    onNewItemClick: () -> Unit,
    manager: FragmentManager,
    config: LoggedExerciseAdapter.Config,
    changesSubject: Subject<String>,
    onExerciseHeaderClick: (String, Boolean) -> Unit,
    onLog: LoggedExerciseAdapter.OnLoggedSeriesLogged
) : LoggedExerciseAdapter(
    exercises,
    profile,
    onNewItemClick,
    manager,
    config,
    changesSubject,
    onExerciseHeaderClick,
    onLog
) {
    /**
     * Inflated with parent for layout params but not attached, because RecyclerView attaches item
     * views itself.
     */
    override fun inflateFooterView(parent: ViewGroup): View =
        LayoutInflater.from(parent.context).inflate(R.layout.item_custom_workout_logger_footer, parent, false)
}
