/*
 * Implements ExercisesDataSource by delegating to a private ExerciseDAO.Default. Most methods
 * forward to it synchronously. The Rx methods wrap the same DAO calls in Single or Completable, so
 * the database work runs only when subscribed and on the subscriber's thread. removeAll deletes
 * every exercise. clear keeps the exercises but deletes custom exercises and workout details, and
 * resets favourite flags and log counts. initJsonExercises fills the database once from a JSON
 * source, guarded by a SharedPreferences flag.
 */
package com.tellalio.android.argus.dataSource

import android.content.res.AssetManager
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.ExerciseStorageFillerImpl
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.CustomDBExercise
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.Exercise
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.ExerciseFilter
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.Exercise_Table
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.json.ExercisesJsonSource
import com.tellalio.android.argus.preferences.SharedPreferencesHelper
import com.tellalio.android.argus.workouts.workout_details.model.WorkoutDetailsDataModel
import com.raizlabs.android.dbflow.sql.language.Delete
import com.raizlabs.android.dbflow.sql.language.SQLite
import io.reactivex.Completable
import io.reactivex.Single
import java.io.IOException

class ExercisesDataSourceImpl @JvmOverloads constructor(
    private val assets: AssetManager,
    private val exercisesJsonSource: ExercisesJsonSource = ExercisesJsonSource.Default(assets),
) : ExercisesDataSource {
    /**
     * The DAO is created here rather than passed in, so every instance uses the DBFlow-backed
     * Default.
     */
    private val dao: ExerciseDAO = ExerciseDAO.Default()

    override fun removeAll() {
        // Unlike clear, this deletes the exercise rows themselves and clears the adapter cache.
        dao.clear()
    }

    override fun selectById(id: Long): Exercise? {
        return dao.selectById(id)
    }

    override fun selectFavorites(
        isFavorite: Boolean,
        premium: Boolean
    ): List<Exercise> {
        return dao.selectFavorites(isFavorite, premium)
    }

    override fun selectExercisesByFilters(
        filters: List<ExerciseFilter>,
        premium: Boolean
    ): List<Exercise> {
        return dao.selectExercisesByFilters(filters, premium)
    }

    override fun selectFavoriteExercisesByFilters(
        filters: List<ExerciseFilter>,
        isFavorite: Boolean,
        premium: Boolean
    ): List<Exercise> {
        return dao.selectFavoriteExercisesByFilters(filters, isFavorite, premium)
    }

    override fun selectRecentExercisesByFilters(
        filters: List<ExerciseFilter>,
        premium: Boolean
    ): Single<List<Exercise>> {
        // fromCallable defers the query until subscription and delivers the list, or any thrown
        // error, to the subscriber.
        return Single.fromCallable { dao.selectRecentExercisesByFilters(filters, premium) }
    }

    override fun selectAll(): List<Exercise> {
        return dao.selectAll()
    }

    override fun insertAll(exercises: List<Exercise>) {
        dao.insertAll(exercises)
    }

    override fun clear() {
        // Deletes all custom exercises and all workout detail rows.
        Delete.table(CustomDBExercise::class.java)
        Delete.table(WorkoutDetailsDataModel::class.java)
        (SQLite.update(Exercise::class.java).set(Exercise_Table.isFavourite.eq(false))).execute()
        (SQLite.update(Exercise::class.java).set(Exercise_Table.logCount.eq(0))).execute()
    }

    override fun update(exercise: Exercise) {
        dao.update(exercise)
    }

    override fun logExerciseUsage(exerciseId: Long): Completable {
        return Completable.fromAction {
            // An unknown id completes normally without changing anything.
            val exercise: Exercise = dao.selectById(exerciseId) ?: return@fromAction
            exercise.logCount += 1
            // Stores wall-clock time in milliseconds.
            exercise.lastLogTimestamp = System.currentTimeMillis()
            dao.update(exercise)
        }
    }

    override fun favoriteExercisesByFilters(
        filters: List<ExerciseFilter>,
        premium: Boolean
    ): Single<List<Exercise>> {
        return Single.fromCallable {
            // isFavorite is omitted, so the interface default of true applies.
            dao.selectFavoriteExercisesByFilters(
                filters = filters,
                premium = premium
            )
        }
    }

    override fun exercisesByFilters(
        filters: List<ExerciseFilter>,
        premium: Boolean
    ): Single<List<Exercise>> {
        return Single.fromCallable { dao.selectExercisesByFilters(filters, premium) }
    }

    @Throws(IOException::class)
    override fun initJsonExercises() {
        // Once the flag is set, later calls skip reading the JSON.
        if (SharedPreferencesHelper.hasFilledExercises()) {
            return
        }
        val json = exercisesJsonSource.json
        val _sut = ExerciseStorageFillerImpl(this)
        _sut.fill(json)
        // The flag is set only after fill returns. If reading the JSON or filling throws, the flag
        // stays unset and the next call tries again.
        SharedPreferencesHelper.setHasFilledExercises(true)
    }

}
