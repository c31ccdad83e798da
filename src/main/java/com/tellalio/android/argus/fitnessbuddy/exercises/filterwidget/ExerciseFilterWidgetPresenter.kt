/*
 * Works with two lists. selected holds the applied filters and is emitted through filtersChanged;
 * preSelected is a working copy taken when the panel opens and dropped on cancel. onViewReady must
 * run first: it draws the categories and loads each category's values from the exercise database
 * on a background scheduler. Until that load finishes, values is empty and every category shows no
 * values. Category values come from readValues, while a muscle only ever arrives through
 * onMuscleSelected.
 */
package com.tellalio.android.argus.fitnessbuddy.exercises.filterwidget

import com.raizlabs.android.dbflow.sql.language.SQLite
import com.tellalio.android.argus.SchedulersHelper
import com.tellalio.android.argus.fitnessbuddy.exercises.filterwidget.model.SelectedFilter
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.Category_Exercise
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.Equipment_Exercise
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.Exercise
import com.tellalio.android.argus.utils.logOnError
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

/**
 * Keeps the exercise filters: those applied, and those picked while the filter panel is open,
 * which only apply on Apply. A category holds one value at a time; a body part and a muscle
 * (picked on the body map) exclude each other. Each change of the applied filters is emitted.
 */
class ExerciseFilterWidgetPresenter(private val view: ExerciseFilterWidgetContract.View) {

    /**
     * A PublishSubject, so a subscriber sees only later changes, not the current selection.
     */
    private val filtersChanged = PublishSubject.create<List<SelectedFilter>>()
    private val disposables = CompositeDisposable()
    private var selected: List<SelectedFilter> = emptyList()
    private var preSelected: MutableList<SelectedFilter> = mutableListOf()
    /**
     * Starts at BODY PART, the first entry of CATEGORIES.
     */
    private var currentCategory = CATEGORIES.first()
    private var expanded = false
    /**
     * Keyed by category name; empty until readValues completes, and it stays empty if the read
     * fails.
     */
    private var values: Map<String, List<String>> = emptyMap()

    fun onViewReady() {
        view.showCategories(CATEGORIES)
        view.selectCategory(currentCategory)
        view.setExerciseByMuscleVisible(true)
        view.showSelectedFilters(selected)
        // readValues runs through SchedulersHelper.ioSingle. On success the map replaces values
        // and the open category is redrawn; errors go to logOnError.
        disposables.add(
            Single.fromCallable { readValues() }
                .compose(SchedulersHelper.ioSingle<Map<String, List<String>>>())
                .subscribe({ values = it; showSubcategories() }, logOnError)
        )
    }

    fun observeFiltersChanged(): Observable<List<SelectedFilter>> = filtersChanged

    /** Opens the filter panel, or closes it without applying. */
    fun onFilterRequested() {
        if (expanded) {
            onCancelFilter()
        } else {
            // Panel edits work on a copy, so the applied filters change only on Apply.
            preSelected = selected.toMutableList()
            setExpanded(true)
            showSubcategories()
        }
    }

    fun onCategoryChanged(category: String) {
        currentCategory = category
        view.selectCategory(category)
        showSubcategories()
    }

    fun addFilter(item: String) {
        // Picking a body part drops any muscle and clears the body-map selection, because the two
        // exclude each other.
        if (currentCategory == BODY_PART) {
            preSelected.removeAll { it.category == MUSCLE }
            view.setExercisesByMuscleSelected(false)
        }
        // One value per category: a second equipment value replaces the first one.
        preSelected.removeAll { it.category == currentCategory }
        preSelected.add(SelectedFilter(item, currentCategory))
        showSubcategories()
    }

    fun onMuscleSelected(muscle: String) {
        // A muscle replaces an earlier muscle and any body part.
        preSelected.removeAll { it.category == MUSCLE || it.category == BODY_PART }
        preSelected.add(SelectedFilter(muscle, MUSCLE))
        view.setExercisesByMuscleSelected(true)
        showSubcategories()
    }

    fun onApplyFilter() {
        // Takes a snapshot, so later panel edits to preSelected do not change the applied list.
        selected = preSelected.toList()
        view.showSelectedFilters(selected)
        setExpanded(false)
        filtersChanged.onNext(selected)
    }

    fun onCancelFilter() {
        preSelected = selected.toMutableList()
        // Resets the body-map selection to match the applied filters.
        view.setExercisesByMuscleSelected(isMuscleSelected())
        setExpanded(false)
    }

    fun onDeleteFilter(category: String, name: String) {
        // Removes the filter from both lists and emits at once; no Apply is needed.
        selected = selected.filterNot { it.category == category && it.name == name }
        preSelected.removeAll { it.category == category && it.name == name }
        view.showSelectedFilters(selected)
        view.setExercisesByMuscleSelected(isMuscleSelected())
        filtersChanged.onNext(selected)
    }

    /** A disabled bar closes its panel. */
    fun onEnableChanged(enabled: Boolean) {
        // Enabling the bar does not reopen the panel.
        if (!enabled && expanded) {
            onCancelFilter()
        }
    }

    fun isBodyPartPreSelected(): Boolean = preSelected.any { it.category == BODY_PART }

    fun isBodyPartSelected(): Boolean = selected.any { it.category == BODY_PART }

    fun isMusclePreSelected(): Boolean = preSelected.any { it.category == MUSCLE }

    fun isMuscleSelected(): Boolean = selected.any { it.category == MUSCLE }

    private fun setExpanded(expanded: Boolean) {
        // The view is told only about real changes, so repeated closes make no call.
        if (this.expanded != expanded) {
            this.expanded = expanded
            view.setFiltersExpanded(expanded)
        }
    }

    private fun showSubcategories() {
        // MUSCLE is not in CATEGORIES and has no entry in values, so a muscle pick never appears
        // in this list.
        val picked = preSelected.filter { it.category == currentCategory }.map { it.name }
        view.showSubcategories(picked, values[currentCategory].orEmpty())
    }

    /** The values each category offers, as found in the stored exercise library. */
    private fun readValues(): Map<String, List<String>> {
        // Body parts merge the category link rows with each exercise's primaryCategory; equipment
        // comes only from the link rows, and difficulty only from the exercises.
        val exercises = SQLite.select().from(Exercise::class.java).queryList()
        val bodyParts = SQLite.select().from(Category_Exercise::class.java).queryList().mapNotNull { it.category?.value } +
            exercises.mapNotNull { it.primaryCategory }
        val equipment = SQLite.select().from(Equipment_Exercise::class.java).queryList().mapNotNull { it.equipment?.value }
        val difficulties = exercises.mapNotNull { it.difficulty }
        return mapOf(
            BODY_PART to bodyParts.cleaned(),
            EQUIPMENT to equipment.cleaned(),
            DIFFICULTY to difficulties.cleaned()
        )
    }

    /**
     * Example: ["Legs", " ", "Arms", "Legs"] gives ["Arms", "Legs"]. The sort is String's natural
     * order, which is case-sensitive.
     */
    private fun List<String>.cleaned(): List<String> = filter { it.isNotBlank() }.distinct().sorted()

    companion object {
        // These strings are both the category names passed to showCategories and the keys compared
        // against SelectedFilter.category and values.
        const val BODY_PART = "BODY PART"
        const val EQUIPMENT = "EQUIPMENT"
        const val DIFFICULTY = "DIFFICULTY"
        const val MUSCLE = "MUSCLE"
        val CATEGORIES = listOf(BODY_PART, EQUIPMENT, DIFFICULTY)
    }
}
