package com.tellalio.android.argus.new_workoutplayer

import com.tellalio.android.argus.new_workoutplayer.model.DailyWorkout
import java.io.Serializable

/**
 * A video workout ready to play: its parts in order, the indexes of the parts that start a new
 * progress segment (the exercises), its length in minutes and the workout it was made from.
 */
class VideoWorkout(
    private val workoutParts: List<Part>,
    private val segmentStarts: List<Int>,
    private val durationMinutes: Int,
    private val workout: DailyWorkout
) : Serializable {
    fun parts(): List<Part> = workoutParts

    fun segmentIndexes(): List<Int> = segmentStarts

    fun duration(): Int = durationMinutes

    fun dailyWorkout(): DailyWorkout = workout
}
