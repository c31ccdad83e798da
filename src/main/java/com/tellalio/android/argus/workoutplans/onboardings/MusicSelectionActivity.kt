/*
 * Hosts MusicSelectionFragment so the caller can pick music tracks and get them back as an
 * activity result. startForResult passes the preselected tracks under "tracks" with request code
 * 208, and the caller reads the chosen list from the result extra SELECTED_MUSIC.
 */
package com.tellalio.android.argus.workoutplans.onboardings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.tellalio.android.argus.exercises.R

class MusicSelectionActivity : AppCompatActivity() {

    companion object {
        fun startForResult(context: Activity, preselectedTracks: ArrayList<String>) {
            val intent = Intent(context, MusicSelectionActivity::class.java)
            intent.putExtra("tracks", preselectedTracks)
            context.startActivityForResult(intent, SELECT_MUSIC_CODE)
        }

        val SELECTED_MUSIC = "selectedMusic"

        val SELECT_MUSIC_CODE = 208
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_workoutplans_onboarding)
        // tracks!! below throws if the activity is started without the "tracks" extra, so
        // startForResult is the expected entry point.
        val tracks = intent.getStringArrayListExtra("tracks")
        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()

        transaction.replace(
                R.id.activity_with_fragment_container,
                MusicSelectionFragment.newInstance(true, object : MusicSelectionFragment.Listener {
                    override fun onMusicSelected(audioSelected: List<String>) {
                        val intent = Intent()
                        intent.putStringArrayListExtra(SELECTED_MUSIC, ArrayList(audioSelected))
                        // Sets the result on each selection without finishing; the last call
                        // before the activity finishes is what the caller receives.
                        setResult(RESULT_OK, intent)
                    }
                }, tracks!!)
        )

        // Commits even if state was already saved, so the fragment swap is not blocked at that
        // point.
        transaction.commitAllowingStateLoss()
    }
}
