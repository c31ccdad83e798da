/*
 * Manages the join table between muscles and exercises: it can empty the table, bulk insert rows,
 * and look up the muscles linked to one exercise id.
 */
package com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.dao

import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.Muscle
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.Muscle_Exercise
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.Muscle_Exercise_Table
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.Delete
import com.raizlabs.android.dbflow.sql.language.SQLite

interface MuscleExerciseDAO {
    fun clear()
    fun insertAll(muscleExercises: List<Muscle_Exercise>)
    fun selectMuscles(exerciseId: Long): List<Muscle>

    class Default : MuscleExerciseDAO {
        override fun clear() {
            // Deletes every row of the join table with no condition.
            Delete.table(Muscle_Exercise::class.java)
        }

        override fun insertAll(muscleExercises: List<Muscle_Exercise>) {
            // Unlike the other DAOs here, this inserts rather than saves.
            FlowManager.getModelAdapter(Muscle_Exercise::class.java).insertAll(muscleExercises)
        }

        override fun selectMuscles(exerciseId: Long): List<Muscle> {
            val matchingMuscleExercises = SQLite.select().from(Muscle_Exercise::class.java).where(Muscle_Exercise_Table.exercise_id.eq(exerciseId)).queryList()
            // Each matching join row gives its muscle, so an exercise with no rows yields an empty
            // list.
            return matchingMuscleExercises.map { it.muscle }
        }
    }
}
