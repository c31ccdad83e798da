package com.tellalio.android.argus.workoutplans

/** Holds the app's WorkoutPlanService, set once at start; null until then. */
object WorkoutImplementationProvider {
    @JvmField
    var workoutPlanService: WorkoutPlanService? = null

    @JvmStatic
    fun getWorkoutPlanService(): WorkoutPlanService? = workoutPlanService

    @JvmStatic
    fun setWorkoutPlanService(service: WorkoutPlanService?) {
        workoutPlanService = service
    }
}
