/*
 * Hosts a VideoPlayerFragment in R.id.container and closes once its workout ends. start() packs
 * the workout and the chosen tracks into the intent. onCreate reuses a player the fragment manager
 * already holds, or builds a new one from those extras, and finishes at once when no workout extra
 * is present. When the player calls workoutFinished, a non-null check-in goes to
 * CheckinSyncServiceAPI and the activity ends.
 */
package com.tellalio.android.argus.workout_plans_v2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.tellalio.android.argus.R
import com.tellalio.android.argus.api.model.CheckIn
import com.tellalio.android.argus.check_ins.sync.CheckinSyncServiceAPI
import com.tellalio.android.argus.databinding.ActivityNewVideoWorkoutBinding
import com.tellalio.android.argus.new_workoutplayer.VideoPlayerFragment
import com.tellalio.android.argus.new_workoutplayer.VideoWorkout

/**
 * Plays a video workout. When the workout ends its check-in is saved and the screen closes.
 */
class NewVideoWorkoutActivity : AppCompatActivity(), VideoPlayerFragment.WorkoutFinishedListener {

    private lateinit var binding: ActivityNewVideoWorkoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNewVideoWorkoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The lookup comes first so that a recreated activity keeps the player the fragment
        // manager restored instead of adding a second one; "as?" turns any other fragment type
        // into null, which falls through to a new player.
        val fragment = supportFragmentManager.findFragmentById(R.id.container) as? VideoPlayerFragment
            ?: newPlayer()?.also {
                supportFragmentManager.beginTransaction().replace(R.id.container, it).commit()
            }
            ?: return finish()
        // The listener is set on both the reused and the new player, so this activity instance is
        // the one that receives workoutFinished.
        fragment.workoutFinishedListener = this
    }

    private fun newPlayer(): VideoPlayerFragment? {
        // A missing extra, or one that is not a VideoWorkout, gives null, and onCreate then
        // finishes; a missing track list becomes an empty list.
        val workout = intent.getSerializableExtra(WORKOUT) as? VideoWorkout ?: return null
        val tracks = intent.getStringArrayListExtra(TRACKS).orEmpty()
        return VideoPlayerFragment.newInstance(workout, tracks)
    }

    /**
     * A null check-in still closes the screen; nothing is stored for it.
     */
    override fun workoutFinished(checkin: CheckIn?) {
        if (checkin != null) {
            CheckinSyncServiceAPI.insertCheckin(this, checkin)
        }
        finish()
    }

    companion object {
        private const val WORKOUT = "workout"
        private const val TRACKS = "tracks"

        fun start(context: Context, videoWorkout: VideoWorkout, selectedTracks: List<String>) {
            val intent = Intent(context, NewVideoWorkoutActivity::class.java)
                .putExtra(WORKOUT, videoWorkout)
                .putStringArrayListExtra(TRACKS, ArrayList(selectedTracks))
            // Starting an activity from a context that is not an Activity, such as the application
            // context, requires FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
