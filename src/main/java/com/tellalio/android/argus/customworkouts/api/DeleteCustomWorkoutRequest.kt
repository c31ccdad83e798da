/*
 * Issues a DELETE for one custom workout at the custom workouts path followed by its id, using the
 * default session. The reply is read as JSON and passed to ensureNotErrorOrThrowException, and a
 * read failure is rethrown as APIException. Once that check returns, the result is true, so false
 * is never answered.
 */
package com.tellalio.android.argus.customworkouts.api

import com.tellalio.android.argus.api.APIException
import com.tellalio.android.argus.api.request.AbstractAPIRequest
import com.tellalio.android.argus.authentication.SessionController
import com.tellalio.android.argus.exercises.BuildConfig
import java.io.IOException
import java.io.InputStream

/** Deletes the custom workout with the server id workoutId; answers true once deleted. */
class DeleteCustomWorkoutRequest(
    private val workoutId: Long
) : AbstractAPIRequest<Boolean>("DELETE", SessionController.getDefaultSession()) {

    override fun getEncodedPath(): String = formatURLEncoded(BuildConfig.API_CUSTOM_WORKOUTS + "/%s", workoutId)

    @Throws(APIException::class)
    override fun parseResponse(responseStream: InputStream): Boolean {
        try {
            ensureNotErrorOrThrowException(getSharedObjectMapper().readTree(responseStream))
        } catch (e: IOException) {
            throw APIException(e)
        }
        return true
    }
}
