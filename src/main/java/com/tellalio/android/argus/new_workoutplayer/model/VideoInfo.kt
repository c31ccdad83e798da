package com.tellalio.android.argus.new_workoutplayer.model

import com.tellalio.android.argus.new_workoutplayer.VideoSegment

/** The video playing now: its file address and the segments to play (the second one looped). */
data class VideoInfo(
    val videoUrl: String,
    val segments: List<VideoSegment>
)
