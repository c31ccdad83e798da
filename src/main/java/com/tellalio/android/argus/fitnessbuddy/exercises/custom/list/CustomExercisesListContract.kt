/*
 * Declares the contract between a custom-exercise list screen and its presenter. The presenter
 * fetches exercises when asked, then drives the view's list, its loading indicator and its
 * empty-state message, and it can tell the view to close itself.
 */
package com.tellalio.android.argus.fitnessbuddy.exercises.custom.list

import com.tellalio.android.argus.common.BasePresenter
import com.tellalio.android.argus.common.CanFinish
import com.tellalio.android.argus.common.Loadable
import com.tellalio.android.argus.fitnessbuddy.exercises.custom.model.CustomExercise

interface CustomExercisesListContract {
    interface Presenter : BasePresenter {
        var addExerciseToWorkout:Boolean
        fun onExerciseHistoryClick()
        fun onExerciseGraphClick()
        fun onAddToFavoriteClick()
        fun onAddToWorkoutClick()
        /**
         * When callers leave out the argument it is false, and the presenter then reads from the
         * main repository rather than the local one.
         */
        fun requestData(justLocal:Boolean = false)
    }

    interface View : Loadable, CanFinish {
        fun showExercises(exercises: List<CustomExercise>)
        fun setNoExercisesVisible(visible: Boolean)

        companion object {
            // No-op view used once the presenter is detached
            val NULL = object : View {
                override fun finish() {
                }

                override fun setLoadingVisible(visible: Boolean) {
                }

                override fun setNoExercisesVisible(visible: Boolean) {
                }

                override fun showExercises(exercises: List<CustomExercise>) {
                }

            }
        }
    }
}
