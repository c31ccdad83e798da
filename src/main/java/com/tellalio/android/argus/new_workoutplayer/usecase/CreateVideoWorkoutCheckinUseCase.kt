package com.tellalio.android.argus.new_workoutplayer.usecase

import com.tellalio.android.argus.api.model.CheckIn
import com.tellalio.android.argus.new_workoutplayer.model.DailyWorkout

/** Makes the workout check-in of a finished video workout. */
interface CreateVideoWorkoutCheckinUseCase {
    fun create(dailyWorkout: DailyWorkout, startMs: Long): CheckIn
}
