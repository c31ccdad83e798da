/*
 * Reads and writes logged exercises through DBFlow and persists each exercise's series along with
 * it. Both save overloads end up in the list overload. That overload first stamps every series
 * with its exercise's id and saves the series one at a time through LoggedSeriesDAO, then saves
 * all exercises in one model adapter call. Reading by id loads each matched exercise and then
 * fills its series from the database, while getAll returns the rows without filling them.
 */
package com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.dao

import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.LoggedExercise
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.LoggedExercise_Table
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.LoggedSeries
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.kotlinextensions.from
import com.raizlabs.android.dbflow.kotlinextensions.select
import com.raizlabs.android.dbflow.kotlinextensions.where

interface LoggedExerciseDAO {
    fun updateOrInsert(exercise: LoggedExercise)
    fun updateOrInsert(exercises: List<LoggedExercise>)
    fun selectAllById(ids: List<String>): List<LoggedExercise>
    fun getAll(): List<LoggedExercise>

    class Default: LoggedExerciseDAO {
        // The single-item save wraps the exercise in a list, so series linking runs for one
        // exercise exactly as it does for many.
        override fun updateOrInsert(exercise: LoggedExercise) = updateOrInsert(listOf(exercise))

        override fun selectAllById(ids: List<String>): List<LoggedExercise> {
            val loggedExercises = select.from<LoggedExercise>().where(LoggedExercise_Table.id.`in`(ids)).queryList()
            // Only this lookup fills series; exercises returned by getAll come back without this
            // step.
            loggedExercises.forEach {
                it.getAndFillSeriesFromDB()
            }
            return loggedExercises
        }

        override fun getAll(): List<LoggedExercise> = select.from<LoggedExercise>().queryList()

        override fun updateOrInsert(exercises: List<LoggedExercise>) {
            val modelAdapter = FlowManager.getModelAdapter(LoggedExercise::class.java)
            // Series are written before their exercises and take exercise.id as it stands at this
            // point, so each exercise's id must already be set before calling.
            fillSeries(exercises)
            modelAdapter.saveAll(exercises)
        }

        // Links every series to its exercise and saves it.
        private fun fillSeries(exercises: List<LoggedExercise>) {
            val dao = LoggedSeriesDAO.Default()
            exercises.forEach { exercise ->
                exercise.loggedSeries.forEach { series: LoggedSeries ->
                    series.loggedExerciseId = exercise.id
                    dao.updateOrInsert(series)
                }
            }
        }
    }
}
