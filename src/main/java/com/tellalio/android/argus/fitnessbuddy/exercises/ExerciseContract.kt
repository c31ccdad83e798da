/*
 * Defines the contract between the exercise list screen and its presenter. The View renders list
 * items, scrolls, shows loading through Loadable, and exposes filter changes and item clicks as Rx
 * streams. The Presenter takes selected exercises, pause events and a mutable type string, on top
 * of its BasePresenter and Refreshable members.
 */
package com.tellalio.android.argus.fitnessbuddy.exercises

import com.tellalio.android.argus.common.BasePresenter
import com.tellalio.android.argus.common.Loadable
import com.tellalio.android.argus.common.Refreshable
import com.tellalio.android.argus.fitnessbuddy.exercises.filterwidget.model.SelectedFilter
import com.tellalio.android.argus.fitnessbuddy.exercises.list.items.BaseExerciseListItem
import com.tellalio.android.argus.fitnessbuddy.exercises.list.items.CreateExerciseListItem
import com.tellalio.android.argus.fitnessbuddy.exercises.list.items.ExerciseListItem
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

interface ExerciseContract {
    interface View : Loadable {
        fun setListItems(exercises: List<BaseExerciseListItem>)

        fun observeFiltersChanged(): Observable<List<SelectedFilter>>

        fun scrollExercisesToTop()

        val onExerciseItemClicks: Observable<ExerciseListItem>

        val onCreateExerciseClicks: Observable<CreateExerciseListItem>

        companion object {
            // No-op implementation of View
            val NULL = object : View {
                override fun observeFiltersChanged(): Observable<List<SelectedFilter>> = Observable.empty()

                override fun scrollExercisesToTop() {}

                override fun setListItems(exercises: List<BaseExerciseListItem>) {}

                override val onExerciseItemClicks: Observable<ExerciseListItem> = PublishSubject.empty()

                // A fresh subject that nothing else holds, so nothing is ever pushed to it; unlike
                // the empty streams above, it never completes.
                override val onCreateExerciseClicks: Observable<CreateExerciseListItem> = PublishSubject.create()

                override fun setLoadingVisible(visible: Boolean) {}
            }
        }
    }

    interface Presenter : BasePresenter, Refreshable {
        fun onExercisesSelected(selectedExercises: List<ExerciseListItem>)
        fun onPause()
        var type: String
    }
}
