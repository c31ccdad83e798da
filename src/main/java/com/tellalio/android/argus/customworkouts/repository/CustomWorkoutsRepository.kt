package com.tellalio.android.argus.customworkouts.repository

import com.tellalio.android.argus.workouts.workout_details.model.WorkoutDetailsDataModel

/** The user's custom workouts stored on the device. */
interface CustomWorkoutsRepository {
    fun getWorkoutById(id: Long): WorkoutDetailsDataModel?

    fun getWorkoutByRemoteId(remoteId: String): WorkoutDetailsDataModel?

    /** The workouts the server does not have yet. */
    fun getUnsyncedWorkouts(): List<WorkoutDetailsDataModel>

    /** Stores a new workout and gives its local id. */
    fun createWorkout(workout: WorkoutDetailsDataModel): Long

    fun getWorkouts(): List<WorkoutDetailsDataModel>

    /** Replaces the synced workouts with these. */
    fun saveWorkouts(workouts: List<WorkoutDetailsDataModel>): List<WorkoutDetailsDataModel>

    fun editWorkout(workout: WorkoutDetailsDataModel): WorkoutDetailsDataModel

    fun deleteWorkout(workout: WorkoutDetailsDataModel): Boolean
}
