/*
 * Defines the contract between the custom-workout list screen and its presenter. The view side
 * gets loading state from `Loadable` plus display and navigation callbacks. The presenter side
 * takes requests for data, creating or deleting workouts, and the premium flow.
 */
package com.tellalio.android.argus.customworkouts

import android.content.Context

import com.tellalio.android.argus.common.BasePresenter
import com.tellalio.android.argus.common.Loadable
import com.tellalio.android.argus.workouts.workout_details.model.WorkoutDetailsDataModel

interface CustomWorkoutsListContract {

    interface View: Loadable {
        fun showWorkouts(workouts: List<WorkoutDetailsDataModel>)

        fun navigateToCreateWorkout()
        fun setCreateWorkoutVisible(visible: Boolean)
        fun setNoWorkoutsVisible(visible: Boolean, isPremium: Boolean)

        fun setPremiumVisible(visible: Boolean)
        fun showPremiumDialog()

        companion object {
            // Does nothing for every call, so it can stand in wherever a `View` is required but no
            // screen should react.
            val NULL = object : View {
                override fun showWorkouts(workouts: List<WorkoutDetailsDataModel>) {}
                override fun navigateToCreateWorkout() {}
                override fun setCreateWorkoutVisible(visible: Boolean) {}
                override fun setLoadingVisible(visible: Boolean) {}
                override fun setNoWorkoutsVisible(visible: Boolean, isPremium: Boolean) {}
                override fun setPremiumVisible(visible: Boolean) {}
                override fun showPremiumDialog() {}
            }
        }
    }

    interface Presenter: BasePresenter {
        fun onPremiumRequested(context: Context)
        /**
         * `justLocal` defaults to false, so callers that pass no argument, such as the list
         * dialog, get that mode.
         */
        fun onDataRequested(justLocal: Boolean = false)

        fun onNewWorkout()

        fun onGoPremium()
        fun onDeleteWorkout(model: WorkoutDetailsDataModel)
    }

}
