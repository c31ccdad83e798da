/*
 * Declares the view and presenter pair for the gym workout screen, where loadExercisesAdapter is
 * how the item list reaches the view.
 */
package com.tellalio.android.argus.workouts.gym_workouts

import com.tellalio.android.argus.common.BasePresenter
import com.tellalio.android.argus.workouts.model.CategoryWorkoutModelItem

import java.util.ArrayList

interface GymWorkoutContract {
    interface View {
        fun loadExercisesAdapter(exercisesArray: ArrayList<CategoryWorkoutModelItem>)

        companion object {
            // A view whose callback does nothing, so a call made on it is ignored.
            val NULL: View = object : View {
                override fun loadExercisesAdapter(exercisesArray: ArrayList<CategoryWorkoutModelItem>) {}
            }
        }
    }

    interface Presenter : BasePresenter
}
