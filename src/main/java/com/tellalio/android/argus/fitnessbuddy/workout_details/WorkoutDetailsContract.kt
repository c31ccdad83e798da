/*
 * Defines the two sides of the workout details screen: the presenter, which the view calls to load
 * exercise records and to start the workout, and the view, which receives the workout data and the
 * matching exercises back.
 */
package com.tellalio.android.argus.fitnessbuddy.workout_details

import android.content.Context
import com.tellalio.android.argus.common.BasePresenter
import com.tellalio.android.argus.common.CanFinish
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.Exercise
import com.tellalio.android.argus.workouts.workout_details.model.WorkoutDetailsDataModelJson
import com.tellalio.android.argus.workouts.workout_details.model.WorkoutExercisesDataModelJson

interface WorkoutDetailsContract {
    interface Presenter : BasePresenter {

        fun fetchExercises(
            exercises: List<WorkoutExercisesDataModelJson>,
            context: Context
        )

        fun onStartWorkout()
    }

    interface View : CanFinish {
        fun updateView(workoutDetailsData: WorkoutDetailsDataModelJson)

        fun setExercises(exercises: MutableList<Exercise>)

        companion object {

            // No-op view whose methods do nothing, usable where a real view is absent so that
            // callers need no null check.
            val NULL: View = object : View {

                override fun finish() {}
                override fun updateView(workoutDetailsData: WorkoutDetailsDataModelJson) {}

                override fun setExercises(exercises: MutableList<Exercise>) {}
            }
        }
    }
}
