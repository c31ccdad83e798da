package com.tellalio.android.argus.workout_plans_v2.overview.model

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnore
import com.tellalio.android.argus.new_workoutplayer.model.DailyWorkout
import com.tellalio.android.argus.new_workoutplayer.model.VideoCircuit
import com.tellalio.android.argus.new_workoutplayer.model.VideoCircuitExercise
import kotlinx.parcelize.Parcelize

/**
 * One workout day of a plan week, as the workout plan JSON and the user's schedule hold it.
 * [completed] and [workoutDuration] are set on the device and are not sent.
 */
@Parcelize
class WorkoutDayJson(
    var id: String? = null,
    var workoutName: String? = null,
    var workoutCategory: String = "",
    var duration: String? = null,
    var calories: Int? = null,
    var dayNumber: Int? = null,
    var weekNumber: Int? = null,
    var circuits: List<CircuitJson> = emptyList(),
    @get:JsonIgnore var completed: Boolean = false,
    @get:JsonIgnore var workoutDuration: String? = null
) : Parcelable, DailyWorkout {

    override fun workoutId(): String? = id

    override fun workoutType(): String = "plan"

    override fun workoutCategory(): String = workoutCategory

    override fun workoutName(): String = workoutName ?: ""

    /**
     * Length in seconds: the user's chosen duration when the overview set one, otherwise the
     * plan's "duration" in minutes.
     */
    override fun duration(): Int =
        workoutDuration?.toIntOrNull() ?: ((duration?.toIntOrNull() ?: 0) * 60)

    /** The circuits for the player; a circuit whose name starts with "w" is the warm-up. */
    override fun videoCircuits(): List<VideoCircuit> = circuits.map { circuit ->
        VideoCircuit(
            warmup = circuit.circuitName.lowercase().startsWith("w"),
            sets = circuit.sets ?: 1,
            restSeconds = circuit.rest?.toFloatOrNull()?.toInt() ?: 0,
            exercises = circuit.exercises.map { VideoCircuitExercise(it.exerciseID.toLong(), it.reps, it.duration) }
        )
    }
}
