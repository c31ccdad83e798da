package com.tellalio.android.argus.new_workoutplayer.model

import java.io.Serializable

/**
 * A workout of a day of a workout plan, as the video player needs it: its circuits of exercises,
 * each circuit done sets times with a rest after each set.
 */
interface DailyWorkout : Serializable {
    /** The plan's id of the workout, which its check-in names so that the plan calendar marks it done. */
    fun workoutId(): String?

    /** e.g. "plan" for a workout plan workout. */
    fun workoutType(): String

    fun workoutCategory(): String

    fun workoutName(): String

    /** The planned length in seconds. */
    fun duration(): Int

    fun videoCircuits(): List<VideoCircuit>
}

/** A circuit: its exercises done one after another, sets times, with restSeconds after each set. */
data class VideoCircuit(
    val warmup: Boolean,
    val sets: Int,
    val restSeconds: Int,
    val exercises: List<VideoCircuitExercise>
) : Serializable

/** An exercise of the library (exerciseId) done for reps, or for durationSeconds when reps is null. */
data class VideoCircuitExercise(
    val exerciseId: Long,
    val reps: Int?,
    val durationSeconds: Int?
) : Serializable
