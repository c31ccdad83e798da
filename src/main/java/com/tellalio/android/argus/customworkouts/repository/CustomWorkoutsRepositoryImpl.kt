/*
 * Stores custom workouts in a local DBFlow table, keeping each workout's exercise list as a JSON
 * string column. Writes go through saveExerciseAsJson, which serialises workoutExercises into
 * exerciseAsJson before the model adapter inserts or updates the row. Reads run
 * restoreJsonedExercises to parse that column back into workoutExercises. Rows with a null created
 * value count as not yet synced, and saveWorkouts replaces only rows whose created is set, so
 * local unsynced workouts survive a full refresh.
 */
package com.tellalio.android.argus.customworkouts.repository

import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.Storage
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.transacted
import com.tellalio.android.argus.workouts.workout_details.model.WorkoutDetailsDataModel
import com.tellalio.android.argus.workouts.workout_details.model.WorkoutDetailsDataModel_Table
import com.tellalio.android.argus.workouts.workout_details.model.WorkoutExercisesDataModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.Delete
import com.raizlabs.android.dbflow.sql.language.Operator
import com.raizlabs.android.dbflow.sql.language.SQLite
import java.lang.reflect.Type

class CustomWorkoutsRepositoryImpl : CustomWorkoutsRepository {

    /**
     * Looks up by localId. querySingle yields null when no row matches, and exercises are restored
     * only on a found row.
     */
    override fun getWorkoutById(id: Long): WorkoutDetailsDataModel? {
        return SQLite.select()
                .from(WorkoutDetailsDataModel::class.java)
                .where(WorkoutDetailsDataModel_Table.localId.eq(id))
                .querySingle()
                ?.also { restoreJsonedExercises(listOf(it)) }
    }

    override fun getWorkoutByRemoteId(remoteId: String): WorkoutDetailsDataModel? {
        return SQLite.select()
                .from(WorkoutDetailsDataModel::class.java)
                .where(WorkoutDetailsDataModel_Table.remoteId.eq(remoteId))
                .querySingle()
                ?.also { restoreJsonedExercises(listOf(it)) }
    }

    /**
     * Unsynced means created is null. Rows marked deleted are left out even if they were never
     * uploaded.
     */
    override fun getUnsyncedWorkouts(): List<WorkoutDetailsDataModel> {
        return SQLite.select()
                .from(WorkoutDetailsDataModel::class.java)
                .where(WorkoutDetailsDataModel_Table.created.isNull)
                .and(WorkoutDetailsDataModel_Table.isDeleted.eq(false))
                .queryList()
                .also { restoreJsonedExercises(it) }
    }

    /**
     * The exercise JSON is filled in first so the list is persisted with the row, and the
     * adapter's insert result is returned as is.
     */
    override fun createWorkout(workout: WorkoutDetailsDataModel): Long {
        saveExerciseAsJson(workout)
        return FlowManager.getModelAdapter(WorkoutDetailsDataModel::class.java).insert(workout)
    }

    override fun getWorkouts(): List<WorkoutDetailsDataModel> {
        return SQLite.select()
                .from(WorkoutDetailsDataModel::class.java)
                .where(WorkoutDetailsDataModel_Table.isDeleted.eq(false))
                .queryList()
                .also { restoreJsonedExercises(it) }
    }

    /**
     * The TypeToken carries the generic list type so Gson builds WorkoutExercisesDataModel items.
     * Workouts whose exerciseAsJson is null keep their current workoutExercises untouched.
     */
    private fun restoreJsonedExercises(list: List<WorkoutDetailsDataModel>) {
        val type: Type = object : TypeToken<List<WorkoutExercisesDataModel>>() {}.type
        list.forEach { workoutDetailsDataModel ->
            workoutDetailsDataModel.exerciseAsJson?.let {
                workoutDetailsDataModel.workoutExercises = gson.fromJson(it, type)
            }
        }
    }

    /**
     * Deletes every row whose created is set, then inserts the given list, both inside
     * db.transacted. Rows with a null created are not touched, and the same list is returned.
     */
    override fun saveWorkouts(workouts: List<WorkoutDetailsDataModel>): List<WorkoutDetailsDataModel> {
        workouts.forEach { saveExerciseAsJson(it) }
        db.transacted {
            deleteAllSynced()
            FlowManager.getModelAdapter(WorkoutDetailsDataModel::class.java).insertAll(workouts)
        }

        return workouts
    }

    override fun editWorkout(workout: WorkoutDetailsDataModel): WorkoutDetailsDataModel {
        saveExerciseAsJson(workout)
        FlowManager.getModelAdapter(WorkoutDetailsDataModel::class.java).update(workout)
        return workout
    }

    /**
     * A null workoutExercises leaves exerciseAsJson as it was, so an earlier JSON value is kept
     * rather than cleared.
     */
    private fun saveExerciseAsJson(workout: WorkoutDetailsDataModel) {
        workout.workoutExercises?.let {
            workout.exerciseAsJson =  gson.toJson(it)
        }
    }

    /**
     * Removes rows whose created column is not null. Any failure is printed and rethrown so the
     * caller sees it.
     */
    private fun deleteAllSynced() {
        try {
            Delete.table(WorkoutDetailsDataModel::class.java, Operator.op<Any>(WorkoutDetailsDataModel_Table.created.nameAlias).isNotNull)
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }

    /**
     * Removes the row outright and returns the adapter's result. It does not set the isDeleted
     * flag that the reads filter on.
     */
    override fun deleteWorkout(workout: WorkoutDetailsDataModel): Boolean {
        return FlowManager.getModelAdapter(WorkoutDetailsDataModel::class.java).delete(workout)
    }

    /**
     * Both are created per repository instance. db is the writable Storage database and is used
     * only by saveWorkouts.
     */
    private val gson = Gson()
    private val db = FlowManager.getWritableDatabase(Storage::class.java)
}
