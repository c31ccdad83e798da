/*
 * Default wraps its DAO calls in Completable.fromAction and Single.fromCallable, so they run on
 * whichever scheduler the subscriber uses. updateOrInsert saves the workout, then each set through
 * its link row, then each series through its link row. Each child's parent id is read only after
 * the parent has been written.
 */
package com.tellalio.android.argus.fitnessbuddy.exercises.storage

import com.raizlabs.android.dbflow.config.FlowManager
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.ExercisesDatabase
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.LoggedSet
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.LoggedSet_LoggedSeries
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.LoggedWorkout
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.LoggedWorkout_LoggedSet
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.dao.LoggedSetLoggedSeriesDAO
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.dao.LoggedWorkoutDAO
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.dao.LoggedWorkoutLoggedSetDAO
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.transacted
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Stores logged workouts (workout, its sets and their series) and reads back the newest sets
 * logged for given exercises. Nothing runs until the returned stream is subscribed.
 */
interface LoggedWorkoutDataSource {
    fun updateOrInsert(workout: LoggedWorkout): Completable

    fun getNewestLoggedSets(exerciseIds: List<String>): Single<List<LoggedSet>>

    class Default(
        private val workoutDAO: LoggedWorkoutDAO = LoggedWorkoutDAO.Default(),
        private val workoutSetDAO: LoggedWorkoutLoggedSetDAO = LoggedWorkoutLoggedSetDAO.Default(),
        private val setSeriesDAO: LoggedSetLoggedSeriesDAO = LoggedSetLoggedSeriesDAO.Default()
    ) : LoggedWorkoutDataSource {

        /** Saves the workout, each set and each series, with their link rows, in one transaction. */
        override fun updateOrInsert(workout: LoggedWorkout): Completable = Completable.fromAction {
            FlowManager.getWritableDatabase(ExercisesDatabase::class.java) transacted {
                workoutDAO.updateOrInsert(workout)
                workout.loggedSets.forEach { set ->
                    set.loggedWorkoutId = workout.id
                    workoutSetDAO.updateOrInsert(LoggedWorkout_LoggedSet().apply {
                        loggedWorkout = workout
                        loggedSet = set
                    }, updateWorkout = false)
                    set.series.forEach { series ->
                        series.loggedSetId = set.id
                        setSeriesDAO.updateOrInsert(LoggedSet_LoggedSeries().apply {
                            loggedSet = set
                            loggedSeries = series
                        }, updateSet = false)
                    }
                }
            }
        }

        // The query runs in workoutSetDAO on each subscription, not when this method is called.
        override fun getNewestLoggedSets(exerciseIds: List<String>): Single<List<LoggedSet>> =
            Single.fromCallable { workoutSetDAO.getNewestLoggedSets(exerciseIds) }
    }
}
