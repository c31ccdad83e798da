package com.tellalio.android.argus.workoutplans

import com.tellalio.android.argus.api.model.UserProfile
import io.reactivex.Completable

/** Makes a user's workout plan schedule from the plan choices in the profile. */
interface WorkoutPlanService {
    fun generateUserPlanSchedule(profile: UserProfile): Completable
}
