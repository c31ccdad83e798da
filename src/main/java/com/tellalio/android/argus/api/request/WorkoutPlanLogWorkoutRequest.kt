/*
 * Sends a POST that logs a workout against a schedule and reports success as true. The schedule ID
 * fills the path template, and the workout ID goes into a one-field JSON body sent under the
 * "json" HTTP parameter. parseResponse reads the reply as a JSON tree and lets
 * ensureNotErrorOrThrowException reject error payloads before returning.
 */
package com.tellalio.android.argus.api.request

import com.tellalio.android.argus.api.APIException
import com.tellalio.android.argus.utils.Log
import com.tellalio.android.argus.utils.ObjectMapperProvider
import com.fasterxml.jackson.core.JsonProcessingException
import java.io.IOException
import java.io.InputStream

class WorkoutPlanLogWorkoutRequest(private val scheduleID: String, private val workoutId: String) : AbstractAPIRequest<Boolean?>("POST") {
    override fun getEncodedPath(): String {
        // The schedule ID replaces the single %s in the template, so "abc" gives a path ending in
        // "schedules/abc/log".
        return formatURLEncoded(ENCODED_PATH_FORMAT_FOR_USER, scheduleID)
    }

    override fun getHttpParameters(): Map<String, String>? {
        val map: MutableMap<String, String> = HashMap()
        val objectMapper = ObjectMapperProvider.getSharedJsonInstance()
        val jsonNode = objectMapper.createObjectNode()
        jsonNode.put("workout_id", workoutId)
        // If serialization fails, the error is only logged and the map comes back empty, so the
        // request is sent without a json parameter.
        try {
            val json = objectMapper.writeValueAsString(jsonNode)
            map["json"] = json
        } catch (error: JsonProcessingException) {
            Log.e(TAG, "JsonProcessingException httpparameters ", error)
        }
        return map
    }

    @Throws(APIException::class)
    override fun parseResponse(response: InputStream): Boolean {
        try {
            val rootNode = getSharedObjectMapper().readTree(response)
            ensureNotErrorOrThrowException(rootNode)
        } catch (e: IOException) {
            throw APIException(e)
        }
        // Reaching this line means the reply parsed and held no error. The reply body itself is
        // not otherwise used.
        return true
    }

    companion object {
        private const val ENCODED_PATH_FORMAT_FOR_USER = "programs/v1/schedules/%s/log"
        private const val TAG = "WorkoutPlanLogWorkoutRequest"
    }
}
