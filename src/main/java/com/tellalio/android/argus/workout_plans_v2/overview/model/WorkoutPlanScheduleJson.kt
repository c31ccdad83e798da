package com.tellalio.android.argus.workout_plans_v2.overview.model

/**
 * The user's plan schedule: workout days keyed by the day number (days since the epoch) as text.
 * [id] is the server's, [remoteid] the device's; [timestamp] is when it was made, in ms.
 */
class WorkoutPlanScheduleJson {
    var id: String? = null
    var remoteid: String? = null
    var schedule: MutableMap<String, WorkoutDayJson> = mutableMapOf()
    var timestamp: Long? = null
}

/** Reply of the schedule request: the matching schedules. */
class WorkoutPlanDataJson {
    var data: List<WorkoutPlanScheduleJson>? = null
}
