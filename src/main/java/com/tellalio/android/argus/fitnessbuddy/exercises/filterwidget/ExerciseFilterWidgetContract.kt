package com.tellalio.android.argus.fitnessbuddy.exercises.filterwidget

import com.tellalio.android.argus.fitnessbuddy.exercises.filterwidget.model.SelectedFilter
import io.reactivex.Observable

/** The exercise filter bar and its presenter. */
interface ExerciseFilterWidgetContract {
    interface View {
        fun showCategories(categories: List<String>)

        fun selectCategory(categoryName: String)

        /** The values of the open category; those in selected show as picked. */
        fun showSubcategories(selected: List<String>, subcategories: List<String>)

        fun showSelectedFilters(filters: List<SelectedFilter>)

        fun setFiltersExpanded(expanded: Boolean)

        fun setExerciseByMuscleVisible(visible: Boolean)

        fun setExercisesByMuscleSelected(selected: Boolean)

        fun observeFiltersChanged(): Observable<List<SelectedFilter>>
    }
}
