/*
 * Sends the whole edited workout as JSON with PUT, using the default session, and lets the base
 * class turn the reply into a WorkoutDetailsDataModel of the type that getResponseType names.
 */
package com.tellalio.android.argus.customworkouts.api

import com.tellalio.android.argus.api.request.APIRequest
import com.tellalio.android.argus.api.request.MappedResponseRequest
import com.tellalio.android.argus.authentication.SessionController
import com.tellalio.android.argus.exercises.BuildConfig
import com.tellalio.android.argus.workouts.workout_details.model.WorkoutDetailsDataModel
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/** Sends the changed custom workout to the server (by its server id); answers the stored workout. */
class EditCustomWorkoutRequest(
    private val workout: WorkoutDetailsDataModel
) : MappedResponseRequest<WorkoutDetailsDataModel>("PUT", SessionController.getDefaultSession()) {

    override fun getRequestBody(): RequestBody =
        getSharedObjectMapper().writeValueAsString(workout).toRequestBody(APIRequest.JSON_MEDIA_TYPE)

    /**
     * The target is named by the workout's own backendId, which formatURLEncoded puts into the
     * path after the custom workouts endpoint.
     */
    override fun getEncodedPath(): String =
        formatURLEncoded(BuildConfig.API_CUSTOM_WORKOUTS + "/%s", workout.backendId)

    override fun getResponseType(): Class<WorkoutDetailsDataModel> = WorkoutDetailsDataModel::class.java
}
