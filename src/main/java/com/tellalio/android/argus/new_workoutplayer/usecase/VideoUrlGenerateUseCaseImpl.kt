package com.tellalio.android.argus.new_workoutplayer.usecase

import android.net.Uri
import com.tellalio.android.argus.exercises.BuildConfig
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.Exercise

/** The server address of an exercise's video, by its name with the video model's suffix. */
class VideoUrlGenerateUseCaseImpl {
    fun generateUrl(exercise: Exercise): String =
        "${BuildConfig.API_WORKOUT_PLAN_BASE}/app_videos/${Uri.encode(exercise.nameWithModelSuffix)}.mp4"
}
