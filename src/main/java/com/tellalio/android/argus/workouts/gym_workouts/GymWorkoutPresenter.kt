package com.tellalio.android.argus.workouts.gym_workouts

import android.content.Context
import com.tellalio.android.argus.fitnessbuddy.common.Global
import com.tellalio.android.argus.workouts.model.CategoryWorkoutModelItem

/**
 * Lists the bundled prebuilt workouts by category, after an entry for the custom workouts. The
 * view leaves out the pro workouts for members who are not premium.
 */
class GymWorkoutPresenter(
    private var context: Context?,
    private var view: GymWorkoutContract.View,
    private val isPremium: Boolean
) : GymWorkoutContract.Presenter {

    override fun onViewReady() {
        val items = ArrayList<CategoryWorkoutModelItem>()
        items.add(CategoryWorkoutModelItem(CategoryWorkoutModelItem.Type.CREATE_EXERCISE_ITEM))
        val workouts = Global.readExerciseData(context ?: return).orEmpty()
        workouts.groupBy { it.workoutCategory.orEmpty() }.forEach { (category, categoryWorkouts) ->
            items.add(CategoryWorkoutModelItem(CategoryWorkoutModelItem.Type.CATEGORY_TYPE, category))
            categoryWorkouts.forEach {
                items.add(CategoryWorkoutModelItem(CategoryWorkoutModelItem.Type.WORKOUT_TYPE, category, it))
            }
        }
        view.loadExercisesAdapter(items)
    }

    override fun detachView() {
        context = null
        view = GymWorkoutContract.View.NULL
    }
}
