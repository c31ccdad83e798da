/*
 * Declares the contract between the exercise details screen and its presenter. The presenter
 * handles user actions such as adding to a workout, toggling favorite, logging, and opening
 * history or graphs. It sends data back through View calls for muscles, equipment, description
 * steps, name and video. View also carries a NULL object whose methods all do nothing.
 */
package com.tellalio.android.argus.fitnessbuddy.exercise_details

import com.tellalio.android.argus.common.BasePresenter
import com.tellalio.android.argus.common.CanFinish
import com.tellalio.android.argus.common.Loadable
import com.tellalio.android.argus.fitnessbuddy.common.bottomSheetMenu.MenuOptionListItem
import com.tellalio.android.argus.fitnessbuddy.exercises.custom.modify.CanDisplayFavorite
import com.tellalio.android.argus.workoutplan.data.programs.DataExerciseStep
import com.tellalio.android.argus.workouts.workout_details.model.WorkoutDetailsDataModel

interface ExerciseDetailContract {
    interface View : Loadable, CanFinish, CanDisplayFavorite {
        /**
         * The callback receives the clicked android.view.View; the name is written in full because
         * View here means this contract interface.
         */
        fun setMenuClickListener(click: (m: android.view.View) -> Unit)
        fun displayMusclesList(muscleArray: ArrayList<String>)
        fun loadEquipmentArray(equipmentArray: ArrayList<String>)
        fun loadDescriptionAdapter(descArray: List<String>)
        fun showCustomWorkouts()
        fun makeActionBarTransparent()
        fun showExerciseName(exerciseName: String)
        fun showStepsDetails(dataExerciseSteps: ArrayList<DataExerciseStep>,
                             isVideo: Boolean)
        fun loadPlanExerciseVideo(videoPath: String)
        fun hideLogButton()

        /**
         * Takes the same MenuOptionListItem type that
         * MenuOptionBottomSheetDialogFragment.newInstance accepts.
         */
        fun showBottomSheetMenu(menuItems: List<MenuOptionListItem>)

        companion object {
            // Every override has an empty body, including the ones inherited from Loadable,
            // CanFinish and CanDisplayFavorite, so any call on NULL has no effect.
            val NULL: View = object : View {

                override fun loadPlanExerciseVideo(videoPath: String) {}
                override fun loadEquipmentArray(equipmentArray: ArrayList<String>) {}
                override fun loadDescriptionAdapter(descArray: List<String>) {}
                override fun showCustomWorkouts() {}
                override fun makeActionBarTransparent() {}
                override fun showExerciseName(exerciseName: String) {}
                override fun showStepsDetails(dataExerciseSteps: ArrayList<DataExerciseStep>,
                                              isVideo: Boolean) {
                }

                override fun finish() {}
                override fun setLoadingVisible(visible: Boolean) {}
                override fun displayExerciseHistory(exerciseId: Long) {}
                override fun displayFavoriteStatus(isFavorite: Boolean) {}
                override fun displayMusclesList(muscleArray: ArrayList<String>) {}
                override fun setMenuClickListener(click: (m: android.view.View) -> Unit) {}
                override fun hideLogButton() {}
                override fun showBottomSheetMenu(menuItems: List<MenuOptionListItem>) {}
            }
        }
    }

    /**
     * Presenter methods are user-action handlers that return nothing; their results reach the
     * screen only through View calls.
     */
    interface Presenter : BasePresenter {
        fun onAddToWorkoutClick()
        fun addExerciseToWorkout(workout: WorkoutDetailsDataModel)
        fun onChangeFavoriteStatus()
        fun onLogExercise()
        fun onExerciseGraphClick()
        fun onExerciseHistoryClick()
        fun onAddExercise()
    }
}
