/*
 * Builds the POST that sends a WorkoutPlanScheduleJson to the configured schedule-creation path.
 * The schedule is written as JSON with the shared object mapper and sent with the JSON media type,
 * and the reply is mapped back into a WorkoutPlanScheduleJson.
 */
package com.tellalio.android.argus.workout_plans_v2.api

import com.tellalio.android.argus.api.request.APIRequest
import com.tellalio.android.argus.api.request.AbstractAPIRequest
import com.tellalio.android.argus.api.request.MappedResponseRequest
import com.tellalio.android.argus.exercises.BuildConfig
import com.tellalio.android.argus.workout_plans_v2.overview.model.WorkoutPlanScheduleJson
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/** Stores a new plan schedule for the signed-in user; the reply is the stored schedule with its id. */
class CreateWorkoutPlanScheduleRequest(private val schedule: WorkoutPlanScheduleJson) :
    MappedResponseRequest<WorkoutPlanScheduleJson>("POST") {

    override fun getEncodedPath(): String = BuildConfig.API_CREATE_WORKOUT_PLAN_SCHEDULE

    override fun getRequestBody(): RequestBody =
        AbstractAPIRequest.getSharedObjectMapper().writeValueAsString(schedule)
            .toRequestBody(APIRequest.JSON_MEDIA_TYPE)

    override fun getResponseType(): Class<WorkoutPlanScheduleJson> = WorkoutPlanScheduleJson::class.java
}
