/*
 * Persists rows linking workouts to sets and finds the most recent sets logged for given
 * exercises. updateOrInsert saves the requested sides first and then the link row itself.
 * getNewestLoggedSets loads every workout with its sets, newest first, and collects each requested
 * exercise's sets from the first workout that contains it. Once an exercise id has been matched it
 * is dropped, so older workouts no longer add sets for it.
 */
package com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.dao

import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.LoggedSet
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.LoggedWorkout
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.LoggedWorkout_LoggedSet
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.LoggedWorkout_Table
import com.raizlabs.android.dbflow.kotlinextensions.from
import com.raizlabs.android.dbflow.kotlinextensions.orderBy
import com.raizlabs.android.dbflow.kotlinextensions.select

interface LoggedWorkoutLoggedSetDAO {
    fun updateOrInsert(item: LoggedWorkout_LoggedSet, updateSet: Boolean = true, updateWorkout: Boolean = true)
    fun getNewestLoggedSets(exerciseIds: List<String>): List<LoggedSet>

    /**
     * The workout DAO can be passed in, while the set DAO is always the default implementation.
     */
    class Default(private val workoutDAO: LoggedWorkoutDAO = LoggedWorkoutDAO.Default()) : LoggedWorkoutLoggedSetDAO {

        private val loggedSetDAO = LoggedSetDAO.Default()

        override fun updateOrInsert(item: LoggedWorkout_LoggedSet, updateSet: Boolean, updateWorkout: Boolean) {
            if (updateSet) {
                loggedSetDAO.updateOrInsert(item.loggedSet)
            }
            if (updateWorkout) {
                workoutDAO.updateOrInsert(item.loggedWorkout)
            }
            item.save()
        }

        // Walks workouts from newest to oldest and keeps, per exercise, the sets of the newest workout that has any.
        override fun getNewestLoggedSets(exerciseIds: List<String>): List<LoggedSet> {
            // Every workout is loaded with all its sets, not only workouts that contain the
            // requested exercises. Workouts with equal (or unset) timestamps come newest saved first.
            val workouts = select.from<LoggedWorkout>().orderBy(LoggedWorkout_Table.logTimestamp.desc())
                .orderBy(LoggedWorkout_Table.id.desc()).queryList()

            workouts.forEach {
                it.getAndFillSetsFromDB()
            }

            // This mutable copy holds the ids that are still unmatched and shrinks as workouts
            // supply sets for them.
            val mutableIds = exerciseIds.toMutableList()
            val result = mutableSetOf<LoggedSet>()



            // Example: with ids [a, b], the newest workout has sets only for a, so those are
            // collected and a is removed; a later workout with b's sets adds them, and a's older
            // sets are ignored. Once no ids remain, every remaining workout is skipped.
            workouts.forEach {
                if (mutableIds.isEmpty()) return@forEach
                val filteredSets = it.getLoggedSetsFrom(mutableIds)
                result.addAll(filteredSets)
                val foundIds = filteredSets.map { it.loggedExerciseId }
                mutableIds.removeAll { foundIds.contains(it) }
                result.addAll(filteredSets)
            }
            // mutableSetOf keeps insertion order, so the list follows the order in which workouts
            // were walked, newest first.
            return result.toList()
        }

        private fun LoggedWorkout.getLoggedSetsFrom(exerciseIds: List<String>): List<LoggedSet> {
            return loggedSets.filter {
                exerciseIds.contains(it.loggedExerciseId)
            }
        }
    }
}
