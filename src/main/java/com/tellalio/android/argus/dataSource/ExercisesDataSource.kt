package com.tellalio.android.argus.dataSource

import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.Exercise
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.ExerciseFilter
import io.reactivex.Completable
import io.reactivex.Single
import java.io.IOException

/**
 * The built-in exercise library. premium selects which exercises a query may return (see
 * ExercisesOperatorsFactory.createPremiumEqualityOperator).
 */
interface ExercisesDataSource {
    fun removeAll()

    fun selectById(id: Long): Exercise?

    fun selectFavorites(isFavorite: Boolean = true, premium: Boolean): List<Exercise>

    fun selectExercisesByFilters(filters: List<ExerciseFilter>, premium: Boolean): List<Exercise>

    fun selectFavoriteExercisesByFilters(
        filters: List<ExerciseFilter>,
        isFavorite: Boolean = true,
        premium: Boolean
    ): List<Exercise>

    fun selectRecentExercisesByFilters(filters: List<ExerciseFilter>, premium: Boolean): Single<List<Exercise>>

    fun selectAll(): List<Exercise>

    fun insertAll(exercises: List<Exercise>)

    /** Drops custom exercises and workouts and resets favourites and usage counts. */
    fun clear()

    fun update(exercise: Exercise)

    /** Counts one more use of the exercise and stamps its last use. */
    fun logExerciseUsage(exerciseId: Long): Completable

    fun favoriteExercisesByFilters(filters: List<ExerciseFilter>, premium: Boolean): Single<List<Exercise>>

    fun exercisesByFilters(filters: List<ExerciseFilter>, premium: Boolean): Single<List<Exercise>>

    /** Fills the library from the bundled JSON once. */
    @Throws(IOException::class)
    fun initJsonExercises()
}
