/*
 * Deletes a custom workout on the server as background work. start packs the workout id into the
 * input data and enqueues a one-time request that waits for a connected network. doWork later
 * reads the id back and sends a DeleteCustomWorkoutRequest, handing the work back to WorkManager
 * whenever the call throws.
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
import com.tellalio.android.argus.customworkouts.api.DeleteCustomWorkoutRequest

class DeleteCustomWorkoutTask(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    override fun doWork(): Result {
        // When the input has no id, this falls back to -1, which is still passed to the request.
        val workoutId = inputData.getLong(CUSTOM_WORKOUT_ID, -1)
        try {
            API.getInstance().callRequest(DeleteCustomWorkoutRequest(workoutId))
        } catch (e: Exception) {
            // A request that throws is handed back to WorkManager to run again later.
            return Result.retry()
        }
        // Any call that returns without throwing counts as done, whatever it returned.
        return Result.success()
    }

    companion object {
        const val LOG_TAG = "UploadCustomWorkoutTask"
        const val CUSTOM_WORKOUT_ID = "custom_workout_id"

        fun start(workoutId: Long) {
            val constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()

            val data = Data.Builder()
                    .putLong(CUSTOM_WORKOUT_ID, workoutId)
                    .build()

            val workRequest = OneTimeWorkRequest.Builder(DeleteCustomWorkoutTask::class.java)
                    .setConstraints(constraints)
                    .setInputData(data)
                    .addTag("delete_workout_id:$workoutId")
                    .build()

            // Enqueued without a unique name, so two calls for one id schedule two deletes.
            WorkManager.getInstance()
                    .enqueue(workRequest)
        }
    }
}
