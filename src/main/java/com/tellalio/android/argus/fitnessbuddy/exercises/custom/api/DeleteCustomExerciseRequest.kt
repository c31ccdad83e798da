/*
 * Sends a DELETE for one custom exercise, with its id appended to the custom exercises path, and
 * reads the reply only to check that it is not an error.
 */
package com.tellalio.android.argus.fitnessbuddy.exercises.custom.api

import com.tellalio.android.argus.api.APIException
import com.tellalio.android.argus.api.model.Session
import com.tellalio.android.argus.api.request.AbstractAPIRequest
import com.tellalio.android.argus.exercises.BuildConfig
import java.io.IOException
import java.io.InputStream

/** Deletes the custom exercise with the server id exerciseId; answers true once deleted. */
class DeleteCustomExerciseRequest(
    private val exerciseId: Long,
    session: Session?
) : AbstractAPIRequest<Boolean>("DELETE", session) {

    override fun getEncodedPath(): String =
        formatURLEncoded(BuildConfig.API_CUSTOM_EXERCISES + "/%s", exerciseId)

    @Throws(APIException::class)
    override fun parseResponse(responseStream: InputStream): Boolean {
        try {
            // The parsed tree is used only for the error check; a reply that passes yields true,
            // and a read failure is rethrown as an APIException.
            ensureNotErrorOrThrowException(getSharedObjectMapper().readTree(responseStream))
        } catch (e: IOException) {
            throw APIException(e)
        }
        return true
    }
}
