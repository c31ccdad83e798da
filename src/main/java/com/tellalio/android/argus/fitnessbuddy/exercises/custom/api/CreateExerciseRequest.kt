/*
 * Builds the POST call that creates a custom exercise on the server. getRequestBody serializes the
 * exercise with the shared Jackson mapper, adds the user id at the top level and sends the result
 * as JSON. The response is mapped back into a CustomExercise.
 */
package com.tellalio.android.argus.fitnessbuddy.exercises.custom.api

import com.tellalio.android.argus.api.request.APIRequest
import com.tellalio.android.argus.api.request.AbstractAPIRequest
import com.tellalio.android.argus.api.request.MappedResponseRequest
import com.tellalio.android.argus.authentication.SessionController
import com.tellalio.android.argus.fitnessbuddy.exercises.custom.model.CustomExercise
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Runs against the default session that SessionController holds when the request is built.
 */
internal class CreateExerciseRequest(
    val exercise: CustomExercise,
    val userId: String?
) : MappedResponseRequest<CustomExercise>("POST", SessionController.getDefaultSession()) {

    override fun getRequestBody(): RequestBody {
        // Going through a tree, not straight to a string, lets a field be added. The cast throws
        // ClassCastException if the exercise does not serialize to a JSON object.
        val json = AbstractAPIRequest.getSharedObjectMapper().valueToTree<JsonNode>(exercise) as ObjectNode
        // Overwrites any user_id the exercise already produced. A null userId becomes a JSON null,
        // not a missing field.
        json.put("user_id", userId)
        val jsonString = AbstractAPIRequest.getSharedObjectMapper().writeValueAsString(json)
        return jsonString.toRequestBody(APIRequest.JSON_MEDIA_TYPE)
    }

    override fun getEncodedPath(): String = "/v2/data/custom_exercises"

    override fun getResponseType(): Class<CustomExercise> = CustomExercise::class.java
}
