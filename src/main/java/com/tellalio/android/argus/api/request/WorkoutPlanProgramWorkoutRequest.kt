/*
 * Fetches a program workout with GET from a caller-supplied path, which is returned unchanged as
 * the encoded path. The reply is parsed to a JSON tree, checked by ensureNotErrorOrThrowException,
 * then bound to DataProgramWorkout. Any IOException from reading or binding is rethrown as
 * APIException.
 */
package com.tellalio.android.argus.api.request

import com.tellalio.android.argus.api.APIException
import com.tellalio.android.argus.workoutplan.data.programs.DataProgramWorkout
import java.io.IOException
import java.io.InputStream

/**
 * Request for getting a program workout from the given path.
 */
class WorkoutPlanProgramWorkoutRequest (private val path: String): AbstractAPIRequest<DataProgramWorkout?>("GET")
{
    override fun getEncodedPath(): String? {
        return path
    }

    @Throws(APIException::class)
    override fun parseResponse(response: InputStream): DataProgramWorkout {
        try {
            val objectMapper = getSharedObjectMapper()
            val rootNode = objectMapper.readTree(response)
            ensureNotErrorOrThrowException(rootNode)
            return objectMapper.treeToValue(rootNode, DataProgramWorkout::class.java)
        } catch (e: IOException) {
            throw APIException(e)
        }
    }
}
