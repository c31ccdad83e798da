/*
 * Plays an exercise's demonstration video, streamed from an address built from the exercise name.
 * start puts the name into the intent. onCreate reads the name back, attaches playback controls to
 * the video view and, once the video is prepared, sets it looping and starts it. onPause pauses
 * playback.
 */
package com.tellalio.android.argus.fitnessbuddy.exercise_details

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.MediaController
import androidx.appcompat.app.AppCompatActivity
import com.tellalio.android.argus.exercises.BuildConfig
import com.tellalio.android.argus.exercises.databinding.ActivityExerciseVideoBinding

/** Plays the demonstration video of an exercise over and over, with playback controls. */
class ExerciseVideoActivity : AppCompatActivity() {

    private lateinit var binding: ActivityExerciseVideoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExerciseVideoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Without a name there is no video to load, so the screen closes before any player setup.
        val exerciseName = intent.getStringExtra(EXERCISE_NAME) ?: return finish()
        val controller = MediaController(this)
        controller.setAnchorView(binding.videoView)
        binding.videoView.setMediaController(controller)
        // Uri.encode turns spaces and symbols in the name into percent escapes; for example, Push
        // Up becomes app_videos/Push%20Up.mp4 under the workout plan base.
        binding.videoView.setVideoURI(Uri.parse(videoUrl(exerciseName)))
        binding.videoView.setOnPreparedListener { player ->
            player.isLooping = true
            binding.videoView.start()
        }
    }

    override fun onPause() {
        super.onPause()
        binding.videoView.pause()
    }

    companion object {
        private const val EXERCISE_NAME = "exercise_name"

        /** The address of the video of the exercise named exerciseName. */
        fun videoUrl(exerciseName: String): String =
            "${BuildConfig.API_WORKOUT_PLAN_BASE}/app_videos/${Uri.encode(exerciseName)}.mp4"

        fun start(context: Context, exerciseName: String) {
            val intent = Intent(context, ExerciseVideoActivity::class.java).putExtra(EXERCISE_NAME, exerciseName)
            // A non-activity context needs the new-task flag to start an activity.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
