/*
 * Declares the server calls for workout plans as RxJava Singles, each emitting one result or an
 * error: the weeks of a plan type, one stored user schedule by id, and the schedule the server
 * returns after creating it.
 */
package com.tellalio.android.argus.workout_plans_v2.repository

import com.tellalio.android.argus.workout_plans_v2.overview.model.WeeklyWorkoutPlanJson
import com.tellalio.android.argus.workout_plans_v2.overview.model.WorkoutPlanScheduleJson
import io.reactivex.Single

/** Workout plans and the user's plan schedules on the server. */
interface WorkoutPlanV2Repository {
    fun getPlanForType(type: String): Single<List<WeeklyWorkoutPlanJson>>
    fun getUserSchedule(ScheduleId: String): Single<WorkoutPlanScheduleJson>
    fun createUserSchedule(schedule: WorkoutPlanScheduleJson): Single<WorkoutPlanScheduleJson>
}
