/*
 * Reads and writes Exercise rows through DBFlow. The interface declares the queries, and its
 * nested Default class runs them with DBFlow's Kotlin query DSL. Plain lookups build their query
 * directly. The three filter-based queries build a filterer object, pass it this Default instance
 * as the ExercisesSelector and the premium flag, and return the filterer's result. Clearing
 * deletes the table rows and also empties the model adapter's cache.
 */
package com.tellalio.android.argus.dataSource

import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.Exercise
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.ExerciseFilter
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.Exercise_Table
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.ExercisesDBFilterer
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.ExercisesSelector
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.FavoriteExercisesDBFilterer
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.RecentExercisesDBFilterer
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.kotlinextensions.and
import com.raizlabs.android.dbflow.kotlinextensions.from
import com.raizlabs.android.dbflow.kotlinextensions.limit
import com.raizlabs.android.dbflow.kotlinextensions.select
import com.raizlabs.android.dbflow.kotlinextensions.where
import com.raizlabs.android.dbflow.sql.language.Delete
import com.raizlabs.android.dbflow.sql.language.OperatorGroup

interface ExerciseDAO {
    /**
     * Implements ExercisesSelector as well as ExerciseDAO, so it can pass itself to the filterers
     * as their selector.
     */
    class Default : ExerciseDAO, ExercisesSelector {
        override fun selectWithLimit(operatorGroup: OperatorGroup, limit: Int): List<Exercise> {
            // The limit caps how many matching rows come back. For example, a limit of 10 returns
            // at most 10 exercises.
            return (select from Exercise::class where operatorGroup limit limit).queryList()
        }

        override fun selectById(id: Long): Exercise? {
            // querySingle returns null when no row has this id, which is why the result is
            // nullable.
            return (select from Exercise::class where (Exercise_Table.id.eq(id))).querySingle()
        }

        override fun selectFavorites(
            isFavorite: Boolean,
            premium: Boolean
        ): List<Exercise> {
            // All three conditions must hold. Rows with isMainExclude set are never returned.
            // Premium must equal the argument exactly, so premium = false returns only non-premium
            // rows, not every row.
            return (select from Exercise::class where (Exercise_Table.isFavourite.eq(isFavorite))
                    and (Exercise_Table.isMainExclude.eq(false))
                    and (Exercise_Table.isPremium.eq(premium)))
                .queryList()
        }

        override fun selectFavoriteExercisesByFilters(
            filters: List<ExerciseFilter>,
            isFavorite: Boolean,
            premium: Boolean
        ): List<Exercise> {
            // isFavorite is not passed on. The filterer gets only this selector and premium.
            return FavoriteExercisesDBFilterer(this, premium).filter(filters)
        }

        override fun selectRecentExercisesByFilters(
            filters: List<ExerciseFilter>,
            premium: Boolean
        ): List<Exercise> {
            // Same pattern as the other filter queries, using the recent-exercises filterer.
            return RecentExercisesDBFilterer(this, premium).filter(filters)
        }

        override fun select(operatorGroup: OperatorGroup): List<Exercise> {
            return (select from Exercise::class where operatorGroup).queryList()
        }

        override fun selectAll(): List<Exercise> {
            // Has no condition, so it returns every row, including excluded and premium ones.
            return (select from Exercise::class).queryList()
        }

        override fun selectExercisesByFilters(
            filters: List<ExerciseFilter>,
            premium: Boolean
        ): List<Exercise> {
            return ExercisesDBFilterer(this, premium = premium).filter(filters)
        }

        override fun insertAll(exercises: List<Exercise>) {
            // The model adapter inserts the whole list.
            FlowManager.getModelAdapter<Exercise>(Exercise::class.java).insertAll(exercises)
        }

        override fun clear() {
            // Delete.table removes every row in the Exercise table.
            Delete.table(Exercise::class.java)
            // Clears the adapter's model cache after the delete, so cached instances of removed
            // rows are dropped as well.
            FlowManager.getModelAdapter<Exercise>(Exercise::class.java).modelCache.clear()
        }

        override fun update(exercise: Exercise) {
            // The model adapter writes the given model's fields back to its row.
            FlowManager.getModelAdapter<Exercise>(Exercise::class.java).update(exercise)
        }
    }

    fun selectById(id: Long): Exercise?

    fun selectFavorites(
        isFavorite: Boolean = true,
        premium: Boolean
    ): List<Exercise>

    /**
     * The isFavorite default of true is part of the interface, but Default ignores this value.
     */
    fun selectFavoriteExercisesByFilters(
        filters: List<ExerciseFilter>,
        isFavorite: Boolean = true,
        premium: Boolean
    ): List<Exercise>

    fun selectRecentExercisesByFilters(
        filters: List<ExerciseFilter>,
        premium: Boolean
    ): List<Exercise>

    fun select(operatorGroup: OperatorGroup): List<Exercise>

    fun selectAll(): List<Exercise>

    fun selectExercisesByFilters(filters: List<ExerciseFilter>, premium: Boolean): List<Exercise>

    fun insertAll(exercises: List<Exercise>)

    fun clear()

    fun update(exercise: Exercise)
}
