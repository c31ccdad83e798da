/*
 * Defines the view-presenter contract for a custom workout screen that can set up a new workout,
 * edit an existing one, or preview one. The presenter receives user events and one of three setup
 * calls that chooses the mode, and it drives the view through the view's display methods.
 * View.NULL is a view whose every method does nothing and whose adapterExercises is always empty.
 */
package com.tellalio.android.argus.customworkouts

import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.common.BasePresenter
import com.tellalio.android.argus.common.CanFinish
import com.tellalio.android.argus.customworkouts.ui.WorkoutLoggerLoggedExercise
import com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger.model.LoggedExerciseAccess

import io.reactivex.subjects.Subject

interface CustomWorkoutContract {
    interface View: CanFinish {
        fun setReadonly(readonly: Boolean)

        fun showWorkoutImage(workoutImage: String?)
        fun setWorkoutName(workoutName: String?)
        /**
         * Callers going through View get hideIfEmpty = false unless they pass it; overrides such
         * as the one in NULL cannot restate the default.
         */
        fun showWorkoutDescription(workoutDescription: String?, hideIfEmpty: Boolean = false)
        fun showMissingExercisesMessage()
        fun showExercises(exercises: List<LoggedExerciseAccess>, profile: UserProfile)
        fun setImageClearVisible(visible: Boolean)
        fun addExercisesToAdapter(list: List<WorkoutLoggerLoggedExercise>)
        fun exercisesChanged()
        /**
         * Only a getter is declared, so the presenter can read the view's exercise list but cannot
         * replace it through this property.
         */
        val adapterExercises: List<LoggedExerciseAccess>
        fun showEmptyNameMessage()
        fun showPreviewExercises(exercises: List<LoggedExerciseAccess>, profile: UserProfile)
        fun setupTextWatchers()
        fun showExitConfirmation()

        companion object {
            // Shared singleton; its methods ignore their arguments, finish() included, so calls on
            // it have no visible effect.
            val NULL: View = object : View {
                override fun exercisesChanged() {}
                override fun setWorkoutName(workoutName: String?) {}
                override fun showWorkoutDescription(workoutDescription: String?, hideIfEmpty: Boolean) {}
                override fun showMissingExercisesMessage() {}
                override fun setImageClearVisible(visible: Boolean) {}
                override fun showExercises(exercises: List<LoggedExerciseAccess>,
                                           profile: UserProfile) {}
                override fun setReadonly(readonly: Boolean) {}
                override val adapterExercises: List<LoggedExerciseAccess>
                    get() = emptyList()
                override fun addExercisesToAdapter(list: List<WorkoutLoggerLoggedExercise>) {}

                override fun finish() {}
                override fun showWorkoutImage(workoutImage: String?) {}
                override fun showEmptyNameMessage() {}
                override fun showPreviewExercises(exercises: List<LoggedExerciseAccess>,
                                                  profile: UserProfile) {}
                override fun setupTextWatchers() {}
                override fun showExitConfirmation() {}
            }
        }
    }

    interface Presenter: BasePresenter {
        fun onWorkoutIdRequested(): Long
        fun onDescriptionChanged(description: String)
        fun onNameChanged(name: String)
        fun onImageChanged(imgUrl: String?)
        fun onNewExercise()
        fun onSave()
        fun onDeleteWorkout()
        fun onExerciseRequested(exerciseId: String,
                                custom:Boolean)

        /**
         * Takes a Subject emitting String values from the caller; stopMonitoringChanges is the
         * matching call that ends this monitoring.
         */
        fun startMonitoringChanges(changesSubject: Subject<String>)
        fun stopMonitoringChanges()
        fun onExitRequested()
        /**
         * The three setup calls differ by mode: preview and edit take an existing workout id,
         * while a new workout needs none.
         */
        fun setupForPreview(workoutId: Long)
        fun setupForEdit(workoutId: Long)
        fun setupForNewWorkout()

        fun onStartWorkout()
    }
}
