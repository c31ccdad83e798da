package com.tellalio.android.argus.workout_plans_v2.overview.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/** An exercise of a circuit, done for [reps] repetitions or for [duration] seconds. */
@Parcelize
class CircuitExerciseJson(
    var exerciseID: Int = 0,
    var reps: Int? = null,
    var duration: Int? = null
) : Parcelable, Serializable
