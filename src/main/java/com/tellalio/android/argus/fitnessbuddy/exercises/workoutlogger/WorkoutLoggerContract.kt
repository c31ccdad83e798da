/*
 * Splits the workout logger into a view and a presenter. The view owns the list: its adapter built
 * for the user's profile, the preloaded exercises, the added rows and toasts. The presenter
 * receives new exercises either in logger form or as library Exercises. View.NULL answers every
 * call with nothing: an empty preloaded list, false from containsExercise, and no effect from the
 * rest.
 */
package com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger

import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.common.BasePresenter
import com.tellalio.android.argus.customworkouts.ui.WorkoutLoggerLoggedExercise
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.Exercise
import com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger.model.LoggedExerciseAccess

/** The workout logger list and its presenter. */
interface WorkoutLoggerContract {
    interface View {
        /** Creates the list for the user's units. */
        fun setupAdapter(userProfile: UserProfile)

        /** The exercises the workout was started with. */
        fun getPreloadedExercises(): List<LoggedExerciseAccess>

        fun setPreloadedExercises(exercises: List<LoggedExerciseAccess>)

        fun addExercise(exercise: WorkoutLoggerLoggedExercise)

        /**
         * True when the list already holds this exercise.
         */
        fun containsExercise(exercise: LoggedExerciseAccess): Boolean

        fun makeToast(message: String)

        companion object {
            // Does nothing, for callbacks that arrive after the view is gone
            val NULL: View = object : View {
                override fun setupAdapter(userProfile: UserProfile) {}
                override fun getPreloadedExercises(): List<LoggedExerciseAccess> = emptyList()
                override fun setPreloadedExercises(exercises: List<LoggedExerciseAccess>) {}
                override fun addExercise(exercise: WorkoutLoggerLoggedExercise) {}
                override fun containsExercise(exercise: LoggedExerciseAccess): Boolean = false
                override fun makeToast(message: String) {}
            }
        }
    }

    interface Presenter : BasePresenter {
        fun addExercise(exercise: LoggedExerciseAccess)

        /**
         * Takes a library exercise, where the overload above takes one already in logger form.
         */
        fun addExercise(exercise: Exercise)
    }
}
