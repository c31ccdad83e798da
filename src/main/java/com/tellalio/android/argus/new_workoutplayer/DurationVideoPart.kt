/*
 * Video segment timed by a duration instead of a rep count, and serializable like the other Part
 * types.
 */
package com.tellalio.android.argus.new_workoutplayer

import java.io.Serializable

data class DurationVideoPart(
  override val localVideoUrl: String,
  override val name: String,
	val duration: Int,
  override val warmup: Boolean = false,
	override val playbackOptions: List<VideoSegment>
) : Part, Serializable
