package com.tellalio.android.argus.workout_plans_v2.api

import com.tellalio.android.argus.api.model.Session
import com.tellalio.android.argus.api.request.MappedResponseRequest
import com.tellalio.android.argus.exercises.BuildConfig
import com.tellalio.android.argus.workout_plans_v2.overview.model.WeeklyWorkoutPlanDataJson

/** Reads the weeks of the workout plan of the given type (e.g. "WeightLossPlan") from the plan host. */
class WorkoutPlanTypeRequest(session: Session?, private val type: String) :
    MappedResponseRequest<WeeklyWorkoutPlanDataJson>("GET", session) {

    override fun getEncodedPath(): String = formatURLEncoded(BuildConfig.API_WORKOUT_PLAN_TYPE, type)

    override fun getResponseType(): Class<WeeklyWorkoutPlanDataJson> = WeeklyWorkoutPlanDataJson::class.java
}
