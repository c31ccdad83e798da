package com.tellalio.android.argus.workout_plans_v2.overview.model

/** One week of a workout plan. */
class WeeklyWorkoutPlanJson {
    var weekNumber: Int? = null
    var workoutDays: List<WorkoutDayJson> = emptyList()
}

/** Reply of the workout plan JSON: the plan's weeks. */
class WeeklyWorkoutPlanDataJson {
    var data: List<WeeklyWorkoutPlanJson>? = null
}
