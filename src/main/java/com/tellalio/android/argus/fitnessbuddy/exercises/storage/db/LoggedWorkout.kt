/*
 * Keeps one workout log as a database row with a logged flag and a timestamp, and holds its sets
 * in memory. The sets are not a column: they are either read lazily through the workout-to-set
 * join table or built from exercise series through the addSets overloads.
 */
package com.tellalio.android.argus.fitnessbuddy.exercises.storage.db

import com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger.model.LoggedExerciseAccess
import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.BaseModel

@Table(database = ExercisesDatabase::class)
class LoggedWorkout : BaseModel() {

    @PrimaryKey(autoincrement = true)
    var id: Long? = null

    @Column
    var isLogged: Boolean = false

    @Column
    var logTimestamp: Long? = null

    /**
     * Filled by getAndFillSetsFromDB or by addSet; an empty list is what tells
     * getAndFillSetsFromDB to query the database.
     */
    var loggedSets: MutableList<LoggedSet> = mutableListOf()

    val hasSets: Boolean
        get() = loggedSets.isNotEmpty()

    fun getAndFillSetsFromDB(): List<LoggedSet> {
        // The database is only read while the list is empty, so sets added in memory are never
        // replaced by stored ones. A workout with no stored sets queries again on every call.
        if (loggedSets.isEmpty()) {
            val setJoins = SQLite.select()
                    .from(LoggedWorkout_LoggedSet::class.java)
                    .where(LoggedWorkout_LoggedSet_Table.loggedWorkout_id.eq(this.id))
                    .queryList()

            loggedSets = setJoins.map { it.loggedSet }.toMutableList()
            // Each set then loads its own series, so one call fills the whole set and series tree.
            loggedSets.forEach { it.getAndFillSeriesFromDB() }
        }
        return loggedSets
    }

    override fun toString(): String {
        return "LoggedWorkout(logTimestamp=$logTimestamp, loggedSets=$loggedSets)"
    }

    /**
     * Each exercise becomes a new LoggedSet appended to the list, and nothing is deduplicated, so
     * calling this twice with the same exercises adds the sets twice.
     */
    fun addSets(exercises: List<LoggedExerciseAccess>) {
        exercises.forEach { exercise ->
            addSet(exercise.id, exercise.loggedSeries)
        }
    }

    fun addSets(exerciseIdSeries: Map<String, List<LoggedSeries>>) {
        exerciseIdSeries.forEach {
            val exerciseId = it.key
            val series = it.value
            addSet(exerciseId, series)
        }
    }

    private fun addSet(exerciseId: String, series: List<LoggedSeries>) {
        val set = LoggedSet()
        set.loggedExerciseId = exerciseId
        // Copies of the series without database ids, so they are stored as new rows
        set.series = series.map { LoggedSeries(it) }.toMutableList()
        set.series.forEach { it.dbId = null }
        loggedSets.add(set)
    }
}
