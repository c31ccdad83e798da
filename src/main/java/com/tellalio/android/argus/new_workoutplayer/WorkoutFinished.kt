package com.tellalio.android.argus.new_workoutplayer

import com.tellalio.android.argus.api.model.CheckIn

/** The video workout ended; checkin is the workout's check-in, or null when it was left too early. */
class WorkoutFinished(val checkin: CheckIn?)
