/*
 * Deletes a custom exercise on the server as a background WorkManager job. start enqueues a
 * one-time request that carries the exercise id and waits for a connected network. doWork later
 * reads that id, sends the delete request with the default session and reports success, failure or
 * retry to WorkManager.
 */
package com.tellalio.android.argus.fitnessbuddy.exercises.custom.worker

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
import com.tellalio.android.argus.fitnessbuddy.exercises.custom.api.DeleteCustomExerciseRequest
import com.tellalio.android.argus.utils.Log

class DeleteCustomExerciseTask(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    override fun doWork(): Result {
        // 0 is the default for a missing key, so a missing id and an id of 0 both fail
        // permanently, with no retry.
        val exerciseId = inputData.getLong(EXERCISE_ID, 0L)
        if (exerciseId == 0L) {
            Log.e(TAG, "Missing exercise id!")
            return Result.failure()
        }
        val api = API.getInstance()
        // With no default session the job is retried rather than failed, so the delete is not
        // dropped.
        val session = SessionController.getDefaultSession() ?: return Result.retry()
        try {
            api.callRequest(DeleteCustomExerciseRequest(exerciseId, session))
        } catch (e: Exception) {
            Log.e(TAG, "Delete request failed, will retry")
            return Result.retry()
        }
        return Result.success()
    }

    companion object {
        const val EXERCISE_ID = "exercise"
        const val TAG = "DeleteCustomExerciseTask"
        /**
         * Each call enqueues a separate unnamed request, so two calls for one id send two deletes.
         */
        fun start(exerciseId: Long) {
            val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
            val data = Data.Builder().putLong(EXERCISE_ID, exerciseId).build()
            WorkManager.getInstance().enqueue(OneTimeWorkRequest.Builder(DeleteCustomExerciseTask::class.java).setConstraints(constraints).setInputData(data).build())
        }
    }
}
