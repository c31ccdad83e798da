/*
 * Uploads a locally stored custom workout to the server as background work, either creating it or
 * editing an existing one. start puts the local id and an edit flag into the input data and
 * enqueues a one-time request that waits for a connected network. doWork loads the workout from
 * CustomWorkoutsRepositoryImpl, uploads a local photo first if there is one, then sends a create
 * or edit request. A null result from the photo upload or from the request becomes Result.retry.
 * On create, the server's returned workout is written over the local row by giving it the local
 * id.
 */
package com.tellalio.android.argus.customworkouts.tasks

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.tellalio.android.argus.api.API
import com.tellalio.android.argus.authentication.SessionController
import com.tellalio.android.argus.customworkouts.api.CreateCustomWorkoutRequest
import com.tellalio.android.argus.customworkouts.api.EditCustomWorkoutRequest
import com.tellalio.android.argus.customworkouts.repository.CustomWorkoutsRepository
import com.tellalio.android.argus.customworkouts.repository.CustomWorkoutsRepositoryImpl
import com.tellalio.android.argus.fitnessbuddy.exercises.custom.worker.WorkerUtils
import com.tellalio.android.argus.utils.Log
import com.tellalio.android.argus.workouts.workout_details.model.WorkoutDetailsDataModel

class UploadCustomWorkoutTask(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    override fun doWork(): Result {

        // With no id in the input, the lookup runs with -1.
        val workoutId = inputData.getLong(CUSTOM_WORKOUT_ID, -1)

        val workout = repository.getWorkoutById(workoutId)
        // Set on the loaded object before any request, so it goes out with both create and edit.
        workout?.minCompatibleVersion = 1

        return when {
            // A workout gone from the local table ends the work as success, so it is not retried.
            workout == null -> {
                Log.d(LOG_TAG, "Workout not found, probably deleted. Nothing we can do")
                Result.success()
            }
            WorkerUtils.hasLocalPhoto(workout.imageUrl) -> {
                val url = WorkerUtils.uploadExercisePhoto(workout.workoutImageUrl!!)

                if(url == null) {
                    Result.retry()

                } else {
                    // The remote URL is saved to the local row before the create or edit call, so
                    // it is kept even when that call fails and the work is retried.
                    updateWorkoutImage(workout, url)

                    if(!editMode) {
                        val newWorkout = createCustomWorkout(workout)
                        if (newWorkout == null) {
                            Result.retry()

                        } else {
                            // Copying localId makes editWorkout update the existing local row with
                            // the data the server returned.
                            newWorkout.localId = workout.localId
                            repository.editWorkout(newWorkout)
                            Result.success()
                        }

                    } else {
                        val newWorkout = editCustomWorkout(workout)
                        if(newWorkout == null) {
                            Result.retry()

                        } else {
                            Result.success()
                        }
                    }
                }
            }
            else -> {
                // The same create-or-edit step as above, for workouts without a local photo.
                if(!editMode) {
                    val newWorkout = createCustomWorkout(workout)
                    if (newWorkout == null) {
                        Result.retry()

                    } else {
                        newWorkout.localId = workout.localId
                        repository.editWorkout(newWorkout)
                        Result.success()
                    }

                } else {
                    val newWorkout = editCustomWorkout(workout)
                    if (newWorkout == null) {
                        Result.retry()

                    } else {
                        Result.success()
                    }
                }
            }
        }
    }

    private fun editCustomWorkout(workout: WorkoutDetailsDataModel): WorkoutDetailsDataModel? {
        // A workout with no backend id yet is returned unchanged without a request, which doWork
        // counts as success.
        return if(workout.backendId <= 0) {
            Log.w(LOG_TAG, "Warning, trying to update workout not synced with backend yet!")
                workout
        } else {
            API.getInstance().callRequest(EditCustomWorkoutRequest(workout))
        }
    }

    private fun createCustomWorkout(workout: WorkoutDetailsDataModel): WorkoutDetailsDataModel? {
        // userId is null when there is no default session, and the request is sent anyway.
        val currentDefaultSession = SessionController.getDefaultSession()
        val userId = currentDefaultSession?.userId

        val newWorkout = API.getInstance().callRequest(CreateCustomWorkoutRequest(workout, userId))
        return newWorkout
    }

    private fun updateWorkoutImage(workout: WorkoutDetailsDataModel, imageRemoteUrl: String) {
        workout.workoutImageUrl = imageRemoteUrl
        repository.editWorkout(workout)
    }

    /**
     * Read from the input data on each access, and it defaults to create.
     */
    private val editMode: Boolean
        get() = inputData.getBoolean(ACTION_EDIT, false)

    /**
     * Each worker instance gets its own repository.
     */
    private val repository: CustomWorkoutsRepository = CustomWorkoutsRepositoryImpl()


    companion object {
        const val LOG_TAG = "UploadCustomWorkoutTask"
        const val CUSTOM_WORKOUT_ID = "custom_workout_id"
        const val ACTION_EDIT = "action_edit"

        private fun createTag(workoutId: Long, edit: Boolean): String {
            // The tag prefix depends on the edit flag, and the local id follows it.
            return "${if(edit) "edit_workout_id" else "create_workout_id:"}$workoutId"
        }

        // Enqueued without a unique name, so two calls for one workout schedule two uploads.
        fun start(workoutId: Long, edit: Boolean = false) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val data = Data.Builder()
                .putLong(CUSTOM_WORKOUT_ID, workoutId)
                .putBoolean(ACTION_EDIT, edit)
                .build()

            val workRequest = OneTimeWorkRequest.Builder(UploadCustomWorkoutTask::class.java)
                .setConstraints(constraints)
                .setInputData(data)
                .addTag(createTag(workoutId, edit))
                .build()

            WorkManager.getInstance()
                .enqueue(workRequest)
        }
    }
}
