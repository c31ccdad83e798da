/*
 * Builds a GET for one schedule. formatURLEncoded places the id into the configured path template,
 * and the reply is mapped into WorkoutPlanDataJson, a wrapper whose data list holds the schedules.
 */
package com.tellalio.android.argus.workout_plans_v2.api

import com.tellalio.android.argus.api.model.Session
import com.tellalio.android.argus.api.request.MappedResponseRequest
import com.tellalio.android.argus.exercises.BuildConfig
import com.tellalio.android.argus.workout_plans_v2.overview.model.WorkoutPlanDataJson

/** Reads the user's plan schedule with the given server id. */
class WorkoutPlanScheduleRequest(session: Session?, private val scheduleId: String) :
    MappedResponseRequest<WorkoutPlanDataJson>("GET", session) {

    override fun getEncodedPath(): String = formatURLEncoded(BuildConfig.API_WORKOUT_PLAN_SCHEDULE, scheduleId)

    override fun getResponseType(): Class<WorkoutPlanDataJson> = WorkoutPlanDataJson::class.java
}
