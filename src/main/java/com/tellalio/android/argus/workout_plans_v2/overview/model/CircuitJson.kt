package com.tellalio.android.argus.workout_plans_v2.overview.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/** A circuit of a workout day: its exercises done [sets] times, with [rest] seconds after it. */
@Parcelize
class CircuitJson(
    var circuitName: String = "",
    var sets: Int? = null,
    var rest: String? = null,
    var exercises: List<CircuitExerciseJson> = emptyList()
) : Parcelable, Serializable
