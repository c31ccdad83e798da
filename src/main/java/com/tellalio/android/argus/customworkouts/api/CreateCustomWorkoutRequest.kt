/*
 * Sends a new custom workout to the server as JSON and reads back the stored copy. getRequestBody
 * serialises the workout and adds user_id beside its fields, and the request goes to the custom
 * workouts path with the default session. parseResponse lets the base class build the model, then
 * sets created to the device time in milliseconds when the reply has none.
 */
package com.tellalio.android.argus.customworkouts.api

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import com.tellalio.android.argus.api.APIException
import com.tellalio.android.argus.api.request.APIRequest
import com.tellalio.android.argus.api.request.MappedResponseRequest
import com.tellalio.android.argus.authentication.SessionController
import com.tellalio.android.argus.exercises.BuildConfig
import com.tellalio.android.argus.workouts.workout_details.model.WorkoutDetailsDataModel
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.InputStream

/**
 * Creates the custom workout on the server for userId; answers the workout as the server keeps
 * it, stamped as created.
 */
class CreateCustomWorkoutRequest(
    private val workout: WorkoutDetailsDataModel,
    private val userId: String?
) : MappedResponseRequest<WorkoutDetailsDataModel>("POST", SessionController.getDefaultSession()) {

    override fun getRequestBody(): RequestBody {
        // Going through a JSON tree lets user_id be added next to the workout's own fields; the
        // cast needs the model to serialise as a JSON object.
        val json = getSharedObjectMapper().valueToTree<JsonNode>(workout) as ObjectNode
        json.put("user_id", userId)
        return getSharedObjectMapper().writeValueAsString(json).toRequestBody(APIRequest.JSON_MEDIA_TYPE)
    }

    override fun getEncodedPath(): String = BuildConfig.API_CUSTOM_WORKOUTS

    override fun getResponseType(): Class<WorkoutDetailsDataModel> = WorkoutDetailsDataModel::class.java

    @Throws(APIException::class)
    override fun parseResponse(responseStream: InputStream): WorkoutDetailsDataModel =
        super.parseResponse(responseStream).apply {
            if (created == null) {
                created = System.currentTimeMillis()
            }
        }
}
