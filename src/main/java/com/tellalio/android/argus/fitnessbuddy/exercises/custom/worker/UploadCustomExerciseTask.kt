/*
 * Uploads a locally stored custom exercise to the server as a background WorkManager job. start
 * enqueues a network-constrained request that carries the exercise's remote id and an edit flag.
 * doWork loads the row from the DAO and first uploads any local photo, saving the returned remote
 * URL to the row. It then sends either a create or an edit request, and after a create it writes
 * the server's id back to the row. A failed photo upload or request asks WorkManager to retry,
 * while a missing id or row fails the job.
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
import com.tellalio.android.argus.api.request.MappedResponseRequest
import com.tellalio.android.argus.authentication.SessionController
import com.tellalio.android.argus.fitnessbuddy.exercises.custom.CustomExercisesMapper
import com.tellalio.android.argus.fitnessbuddy.exercises.custom.api.CreateExerciseRequest
import com.tellalio.android.argus.fitnessbuddy.exercises.custom.api.EditExerciseRequest
import com.tellalio.android.argus.fitnessbuddy.exercises.custom.model.CustomExercise
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.CustomDBExercise
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.dao.CustomDBExerciseDAO
import com.tellalio.android.argus.utils.Log

class UploadCustomExerciseTask(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    /**
     * The row is both read and rewritten through this DAO within one run.
     */
    private val dao = CustomDBExerciseDAO.Default()
    private val mapper = CustomExercisesMapper.Default()

    override fun doWork(): Result {
        // A missing input id, or no row for that remote id, fails the job with no retry.
        val remoteId = inputData.getString(EXERCISE_ID) ?: return Result.failure()
        val exercise = dao.selectByRemoteId(remoteId) ?: return Result.failure()
        // The photo goes up first so that the request built below carries the remote image URL
        // instead of the local file path.
        if (hasLocalPhoto(exercise.imgUrl)) {
            // A null upload result makes the whole job retry before any exercise request is sent.
            exercise.imgUrl?.uploadExercisePhoto()?.let { remoteImgUrl ->
                updateExercise(exercise, remoteImgUrl)
            } ?: return Result.retry()
        }
        val request = setupRequest(exercise)
        return try {
            val uploadedExercise = API.getInstance().callRequest(request)
            // Only a create returns a new server id to store; the result of an edit is ignored.
            if (!isEditMode) {
                updateServerId(exercise, uploadedExercise!!)
            }
            Result.success()
        } catch (e: Exception) {
            Log.e(TAG, "Failed to upload exercise", e)
            return Result.retry()
        }
    }

    private fun updateServerId(exercise: CustomDBExercise, serverExercise: CustomExercise) {
        exercise.id = serverExercise.id
        dao.update(exercise)
    }

    /**
     * The !! holds here because the only caller reaches it through a safe call, after
     * hasLocalPhoto has returned true, which it never does for null.
     */
    private fun String?.uploadExercisePhoto() = WorkerUtils.uploadExercisePhoto(this!!)

    private fun setupRequest(exercise: CustomDBExercise) : MappedResponseRequest<CustomExercise> {
        // A missing session gives a null user id, which is passed to the request as it is.
        val session = SessionController.getDefaultSession()
        val sessionUserId = session?.userId
        return if (isEditMode) {
            // Edit sends the row's id field, the one that updateServerId fills in after a create.
            EditExerciseRequest(mapper.unmap(exercise), sessionUserId, exercise.id)
        } else {
            CreateExerciseRequest(mapper.unmap(exercise), sessionUserId)
        }
    }

    /**
     * Read from the input data on each access; when the flag is absent the job runs as a create.
     */
    private val isEditMode : Boolean
        get() = inputData.getBoolean(MODE_EDIT, false)

    private fun updateExercise(exercise: CustomDBExercise, imageRemoteUrl: String) {
        exercise.imgUrl = imageRemoteUrl
        // Stamps the moment the remote URL was stored, in milliseconds since the epoch.
        exercise.imageTimestamp = System.currentTimeMillis()
        dao.update(exercise)
    }

    private fun hasLocalPhoto(image: String?) = WorkerUtils.hasLocalPhoto(image)

    companion object {
        private const val EXERCISE_ID = "exercise"
        private const val MODE_EDIT = "mode_edit"

        const val TAG = "UploadCustomExerciseTask"
        // edit defaults to false, so a call without it enqueues a create; each call enqueues a
        // separate unnamed request.
        fun start(exerciseRemoteId: String, edit : Boolean = false) {
            val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
            val data = Data.Builder().putString(EXERCISE_ID, exerciseRemoteId).putBoolean(MODE_EDIT, edit).build()
            WorkManager.getInstance().enqueue(OneTimeWorkRequest.Builder(UploadCustomExerciseTask::class.java).setConstraints(constraints).setInputData(data).build())
        }
    }
}
