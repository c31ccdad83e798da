/*
 * Immutable record of a video segment's start, end, loop flag and duration, made Serializable.
 */
package com.tellalio.android.argus.new_workoutplayer

import java.io.Serializable

data class VideoSegment(
    val start: Long,
    val end: Long,
    val looped: Boolean,
    val duration: Long,
) : Serializable
