/*
 * Rest segment measured by a duration; its video URL and playback segments default to empty, and
 * its name defaults to Rest.
 */
package com.tellalio.android.argus.new_workoutplayer

import java.io.Serializable

data class BreakPart(
	val duration: Int,
	override val localVideoUrl: String  = "",
	override val playbackOptions: List<VideoSegment> = listOf(),
	override val name: String = "Rest",
	override val warmup: Boolean = false
) : Part, Serializable {
}
