package com.tellalio.android.argus.new_workoutplayer.usecase

import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.Exercise
import com.tellalio.android.argus.new_workoutplayer.VideoSegment

/**
 * Reads how an exercise video plays from its time code: "start-end" ranges in seconds separated
 * by commas, e.g. "0-2.5,2.5-6". The first range plays once, the second loops. The WHT time code
 * is used for WHT videos, the ASN one otherwise. Without a time code the whole video loops.
 */
class ReadPlaybackUseCaseImpl {
    fun read(exercise: Exercise): List<VideoSegment> {
        val timeCode = (if (exercise.isWht) exercise.whtTimeCode else exercise.asnTimeCode)
            ?: exercise.whtTimeCode ?: exercise.asnTimeCode
        val ranges = timeCode.orEmpty().split(",").mapNotNull { range ->
            val bounds = range.split("-").mapNotNull { it.trim().toDoubleOrNull() }
            if (bounds.size == 2 && bounds[1] > bounds[0]) {
                Pair((bounds[0] * 1000).toLong(), (bounds[1] * 1000).toLong())
            } else {
                null
            }
        }
        if (ranges.isEmpty()) {
            return emptyList()
        }
        return ranges.take(2).mapIndexed { index, (start, end) ->
            VideoSegment(start, end, looped = index == 1 || ranges.size == 1, duration = end - start)
        }
    }
}
