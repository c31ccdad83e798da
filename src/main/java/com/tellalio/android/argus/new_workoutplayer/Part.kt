package com.tellalio.android.argus.new_workoutplayer

import java.io.Serializable

/** A step of a video workout: an exercise video or a rest. */
interface Part : Serializable {
    val localVideoUrl: String
    val playbackOptions: List<VideoSegment>
    val name: String
    val warmup: Boolean
}
