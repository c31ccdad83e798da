/*
 * Video segment counted in reps instead of a duration; warmup defaults to false when not given.
 */
package com.tellalio.android.argus.new_workoutplayer

import java.io.Serializable

data class RepsVideoPart(
  override val localVideoUrl: String,
  override val name: String,
	val reps: Int,
  override val warmup: Boolean = false,
	override val playbackOptions: List<VideoSegment>
) : Part, Serializable
