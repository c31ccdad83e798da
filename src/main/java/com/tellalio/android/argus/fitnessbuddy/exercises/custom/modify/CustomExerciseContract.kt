/*
 * Declares the contract for a single custom-exercise screen that creates, edits or previews an
 * exercise. The presenter receives form input (name, description, parameter, image), menu and
 * button actions, and requests to load a new form, an edit form or a preview. The view gives each
 * control its own visibility or enabled switch, so the presenter can set up a different layout for
 * each mode. finish, displayExerciseHistory and displayFavoriteStatus come from the inherited
 * interfaces rather than from View itself.
 */
package com.tellalio.android.argus.fitnessbuddy.exercises.custom.modify

import android.content.Context
import com.tellalio.android.argus.common.BasePresenter
import com.tellalio.android.argus.common.CanFinish
import com.tellalio.android.argus.fitnessbuddy.common.bottomSheetMenu.MenuOptionListItem
import com.tellalio.android.argus.fitnessbuddy.exercises.custom.model.CustomExercise
import com.tellalio.android.argus.workouts.workout_details.model.WorkoutDetailsDataModel

interface CustomExerciseContract {
    interface Presenter : BasePresenter {
        fun onMenuRequested()
        /**
         * paramName may be null, and implementations must accept that.
         */
        fun onParamSelected(paramName: String?)
        fun onDescriptionEntered(description: String)
        fun onNameEntered(name: String)
        fun onExerciseHistoryClick()
        fun onExerciseGraphClick()
        fun onChangeFavouritesStatus()
        fun onLogExercise()
        fun onCreateExercise()
        fun onNewExerciseRequested()
        /**
         * Edit and preview can be started from a remote id given as a String. onPreviewRequested
         * also has an overload that takes an already loaded CustomExercise.
         */
        fun onEditFormRequested(exerciseRemoteId: String)
        fun onRefreshRequested()
        fun onDeleteExercise()
        fun onEditExercise()
        fun onPreviewRequested(exercise: CustomExercise)
        fun onPreviewRequested(exerciseRemoteId: String)
        fun onImageChanged(url: String)
        fun onAddToWorkoutClick()
        /**
         * This is the only presenter call that takes an Android Context.
         */
        fun onNavigateToEdit(context: Context)
        /**
         * A function and a property share the name addExerciseToWorkout. Kotlin allows this
         * because functions and properties live in separate namespaces, and callers tell them
         * apart by the call parentheses.
         */
        fun addExerciseToWorkout(workout: WorkoutDetailsDataModel)
        var addExerciseToWorkout: Boolean

    }

    interface View : CanFinish, CanDisplayFavorite {
        fun setParametersVisible(visible: Boolean)
        /**
         * This takes a non-null String, while onParamSelected accepts null, so a presenter that
         * forwards the selection must handle null first.
         */
        fun setParamSelected(params: String)
        /**
         * The save and create buttons have separate enabled and visibility switches, so hiding a
         * button and disabling it are independent states.
         */
        fun setSaveButtonEnabled(enabled: Boolean)
        fun setCreateButtonEnabled(enabled: Boolean)
        fun setExerciseImagePickerEnabled(enabled: Boolean)
        fun setDescriptionEnabled(enabled: Boolean)
        fun setExerciseNameEditable(enabled: Boolean)
        fun enableMenu()
        fun setSmallExerciseImageVisible(visible: Boolean)
        fun setBigExerciseImageVisible(visible: Boolean)
        fun setSaveButtonVisible(visible: Boolean)
        fun setCreateButtonVisible(visible: Boolean)
        fun setLogButtonVisible(visible: Boolean)
        fun setMenuVisible(visible: Boolean)
        fun setAddButtonVisible(visible: Boolean)
        fun setDescriptionVisible(visible: Boolean)
        fun showMenuItems(menu: List<MenuOptionListItem>)
        fun setSmallExerciseImage(imgUrl: String)
        fun setBigExerciseImage(imgUrl: String)
        fun setExerciseName(name: String)
        fun setDescription(description: String)
        fun showCustomWorkouts()


        // No-op view used when no real view is attached
        object NULL : View {
            override fun setBigExerciseImage(imgUrl: String) {
            }

            override fun setExerciseName(name: String) {
            }

            override fun setDescription(description: String) {
            }

            override fun setSmallExerciseImage(imgUrl: String) {
            }

            override fun showCustomWorkouts() {
            }

            override fun setExerciseImagePickerEnabled(enabled: Boolean) {
            }

            // This comes from CanFinish or CanDisplayFavorite and is not declared in View above.
            override fun displayExerciseHistory(exerciseId: Long) {
            }

            override fun setDescriptionEnabled(enabled: Boolean) {
            }

            override fun setSmallExerciseImageVisible(visible: Boolean) {
            }

            override fun setBigExerciseImageVisible(visible: Boolean) {
            }

            override fun showMenuItems(menu: List<MenuOptionListItem>) {
            }

            override fun setCreateButtonEnabled(enabled: Boolean) {
            }

            override fun setSaveButtonEnabled(enabled: Boolean) {
            }

            override fun setParamSelected(params: String) {
            }

            override fun enableMenu() {
            }

            override fun setMenuVisible(visible: Boolean) {
            }

            override fun setLogButtonVisible(visible: Boolean) {
            }

            override fun finish() {
            }

            override fun setCreateButtonVisible(visible: Boolean) {
            }

            override fun setSaveButtonVisible(visible: Boolean) {
            }

            override fun setDescriptionVisible(visible: Boolean) {
            }

            override fun setAddButtonVisible(visible: Boolean) {
            }

            override fun setParametersVisible(visible: Boolean) {
            }

            override fun setExerciseNameEditable(enabled: Boolean) {
            }

            override fun displayFavoriteStatus(isFavorite: Boolean) {
            }

        }
    }
}
