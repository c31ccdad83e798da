/*
 * Uploads a user profile to the server as deferred WorkManager work, and writes the server's copy
 * back locally when it differs. The companion's start functions cancel any pending profile job,
 * serialize the profile to JSON into the work input, and enqueue a one-time request that needs a
 * connected network. doWork later parses that JSON, takes the default session and uploads
 * synchronously. Every request carries one shared tag, so a new start replaces earlier queued
 * uploads and listenForWork sees all of them.
 */
package com.tellalio.android.argus.authentication

import android.content.Context

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.tellalio.android.argus.api.model.Session
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.utils.logOnError
import com.tellalio.android.argus.utils.Log
import com.google.gson.Gson

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.Arrays
import java.util.concurrent.TimeUnit

class UserProfileSyncService(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    companion object {
        /**
         * Added only to zero-delay requests, on top of the shared job tag.
         */
        const val INSTANT_TAG = "instant"
        private const val LOG_TAG = "UserProfileSyncService"
        private val gson = Gson()
        private const val USER_STRING = "user_string"
        private const val USER_JOB_TAG = "user_job"
        /**
         * Delays are in minutes: a normal request waits one minute after enqueue and an instant
         * one not at all, and both then also wait for connectivity.
         */
        private const val INITIAL_DELAY = 1L
        private const val INITIAL_DELAY_INSTANT = 0L

        /**
         * Routes to the instant or the delayed variant; both first cancel every queued or running
         * profile job before enqueuing the new one.
         */
        internal fun start(profile: UserProfile, instant: Boolean) {
            if (instant) startInstant(profile) else start(profile)
        }

        internal fun startInstant(profile: UserProfile) {
            cancelAllRequests()
            val instantUserRequest = createOneTimeInstantRequestBuilder(
                createConstraints(),
                createData(profile)
            ).build()
            WorkManager.getInstance().enqueue(instantUserRequest)
        }

        internal fun start(profile: UserProfile) {
            cancelAllRequests()
            val userRequest = createOneTimeRequestBuilder(createConstraints(), createData(profile), INITIAL_DELAY).build()
            WorkManager.getInstance().enqueue(userRequest)
        }

        private fun createOneTimeRequestBuilder(
            constraints: Constraints,
            data: Data,
            initialDelay: Long
        ): OneTimeWorkRequest.Builder {
            return OneTimeWorkRequest.Builder(UserProfileSyncService::class.java)
                .setInitialDelay(initialDelay, TimeUnit.MINUTES)
                .setConstraints(constraints)
                .setInputData(data)
                .addTag(USER_JOB_TAG)
        }

        private fun createOneTimeInstantRequestBuilder(
            constraints: Constraints,
            data: Data
        ): OneTimeWorkRequest.Builder {
            // Builds on the shared builder, so instant requests also carry the shared job tag and
            // are cancelled together with the delayed ones.
            return createOneTimeRequestBuilder(
                constraints, data, INITIAL_DELAY_INSTANT
            ).addTag(INSTANT_TAG)
        }

        private fun createData(profile: UserProfile): Data {
            // The whole profile travels as one JSON string, which doWork decodes with the same
            // Gson instance.
            return Data.Builder()
                .putString(USER_STRING, gson.toJson(profile))
                .build()
        }

        private fun createConstraints(): Constraints {
            return Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
        }

        fun cancelAllRequests() {
            WorkManager.getInstance().cancelAllWorkByTag(USER_JOB_TAG)
        }

        fun listenForWork(owner: LifecycleOwner, observer: Observer<List<WorkInfo>>) {
            // LiveData delivers the list of all work with the shared job tag to the observer while
            // the owner is active.
            WorkManager.getInstance().getWorkInfosByTagLiveData(USER_JOB_TAG).observe(owner, observer)
        }
    }


    override fun doWork(): Result {
        // Missing input or JSON that fails to parse ends the work as a failure without retry; only
        // upload errors lead to a retry.
        val userString = inputData.getString(USER_STRING) ?: return ListenableWorker.Result.failure()
        return try {
            val user = gson.fromJson(userString, UserProfile::class.java)
            uploadUser(user)
        } catch (t: Exception) {
            Log.e(LOG_TAG, "failed to read input")
            ListenableWorker.Result.failure()
        }
    }

    private fun uploadUser(user: UserProfile): Result {
        val session: Session? = SessionController.getDefaultSession()

        // Without a default session nothing can be uploaded, so the job fails for good rather than
        // retrying.
        return if (session == null) {
            ListenableWorker.Result.failure()
        } else {
            try {
                val serverUser = ProfileUploader.uploadUserProfileSynchronously(session, user)
                // Compared with equals; any difference means the server's version replaces the
                // local one.
                if (user != serverUser) {
                    Log.d(LOG_TAG, "Server value is different than local, should update!")
                    updateUserInMainThread(serverUser)
                } else {
                    Log.d(
                        LOG_TAG,
                        "Server value is same as local, everything is fine"
                    )
                }

                ListenableWorker.Result.success()

            } catch (t: Throwable) {
                Log.d(
                    LOG_TAG,
                    "Failed to upload user, lets retry! \nCause: ${t.message} \nStacktrace ${Arrays.toString(t.stackTrace)}"
                )
                // Any upload error asks WorkManager to reschedule this work under its backoff
                // policy, with the same input.
                ListenableWorker.Result.retry()

            }
        }
    }


    private fun updateUserInMainThread(serverUser: UserProfile) {
        // The action is posted to the main thread and doWork does not wait for it, so success is
        // returned before the local write finishes.
        Completable
            .fromAction {
                Log.d(LOG_TAG, "Updating local user in main thread!")
                TestProfileRepositoryImpl.updateUser(serverUser, true, true)
                Log.d(LOG_TAG, "Updated user in main thread!")
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    Log.d(LOG_TAG, "Finished updating user in main thread")
                },
                { throwable -> logOnError(throwable) }
            )
    }

    enum class Action {
        UPDATE
    }
}
