/*
 * Builds the PUT call that updates one stored custom exercise, addressed by its id in the path.
 * The exercise goes as a JSON string in an HTTP parameter named "json", not as a request body. The
 * server's reply is mapped into a CustomExercise.
 */
package com.tellalio.android.argus.fitnessbuddy.exercises.custom.api

import com.tellalio.android.argus.api.request.MappedResponseRequest
import com.tellalio.android.argus.authentication.SessionController
import com.tellalio.android.argus.fitnessbuddy.exercises.custom.model.CustomExercise
import com.tellalio.android.argus.utils.Log
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper

internal class EditExerciseRequest(
    val exercise: CustomExercise,
    val userId: String?,
    val exerciseId: Long = 0L
) : MappedResponseRequest<CustomExercise>("PUT", SessionController.getDefaultSession()) {

    /**
     * If serialization fails, the error is logged and the map comes back empty, with no "json"
     * entry.
     */
    override fun getHttpParameters(): Map<String, String>? = HashMap<String, String>().apply {
        // A new ObjectMapper with default settings, not the shared mapper that
        // CreateExerciseRequest uses.
        val mapper = ObjectMapper()
        try {
            val json = mapper.writeValueAsString(exercise)
            put("json", json)
        } catch (e: JsonProcessingException) {
            Log.e("EditExerciseRequest", "Failed to prepare json", e)
        }
    }

    /**
     * For example, exerciseId 42 gives "/v2/data/custom_exercises/42". The default 0 gives
     * ".../0".
     */
    override fun getEncodedPath(): String =
        "/v2/data/custom_exercises/${exerciseId}"

    override fun getResponseType(): Class<CustomExercise> = CustomExercise::class.java
}
