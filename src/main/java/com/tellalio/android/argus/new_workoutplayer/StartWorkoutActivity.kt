/*
 * Shows a get-ready screen for a DailyWorkout that arrives in the launching intent, then hands off
 * to the video player. start builds that intent; onCreate reads the workout and the equipment list
 * and places GetReadyFragment in the container. The music picker replaces that fragment and writes
 * its choice back into fragment.selectedAudio, which is later copied into the player start call.
 * If there is no workout extra, nothing is shown.
 */
package com.tellalio.android.argus.new_workoutplayer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.tellalio.android.argus.TellalioEventBus
import com.tellalio.android.argus.common.ToolbarActivity
import com.tellalio.android.argus.events.CleverTapEventsLogger
import com.tellalio.android.argus.exercises.R
import com.tellalio.android.argus.new_workoutplayer.model.DailyWorkout
import com.tellalio.android.argus.workoutplans.onboardings.GetReadyFragment
import com.tellalio.android.argus.workoutplans.onboardings.MusicSelectionFragment
import java.util.ArrayList

class StartWorkoutActivity : ToolbarActivity() {

  private var workout: DailyWorkout? = null
  /**
   * Assigned only inside the workout branch of setupData; the listener callbacks read it after
   * that assignment.
   */
  private lateinit var fragment: GetReadyFragment

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_start_workout_player)
    setupData()
  }

  private fun setupData() {
    // The cast runs only when the extra is present, so a missing workout leaves the field null and
    // skips the whole setup.
    if(intent.getSerializableExtra(WORKOUT) != null){
      workout = intent.getSerializableExtra(WORKOUT) as DailyWorkout
    }
    workout?.let {
      fragment = GetReadyFragment.newInstance(
        object : GetReadyFragment.GetReadyFragmentListener {
          override fun onSelectMusic() {
            // The picker starts from the current selection and goes on the back stack, so Back
            // returns to the get-ready screen.
            changeFragment(MusicSelectionFragment.newInstance(false, object :
              MusicSelectionFragment.Listener {
              override fun onMusicSelected(audioSelected: List<String>) {
                // Stored on the get-ready fragment so that onStartWorkout can pass the chosen
                // tracks to the player.
                fragment.selectedAudio = audioSelected.toMutableList()
              }

            }, fragment.selectedAudio), true, "MusicSelectionFragment")
          }

          override fun onNext() {
          }

          override fun onStartWorkout(videoWorkout: VideoWorkout) {
            TellalioEventBus.startVideoWorkout(
              this@StartWorkoutActivity,
              videoWorkout,
              ArrayList(fragment.selectedAudio)
            )
            // A type of "plan" is logged as "Workout Plan"; any other type is logged unchanged.
            CleverTapEventsLogger().logWorkoutStartEvent(
              "Workout - Start",
              it.workoutType().let { type -> if (type == "plan")  "Workout Plan" else type},
              it.workoutCategory(),
              "",
              it.workoutName()
            )
            finish()
          }

          override fun onBackPressed() {
            finish()
          }
        },
        false,
        intent.getStringArrayListExtra(EQUIPMENT),
        it
      )

      // commitAllowingStateLoss lets the commit go through even after state was saved, at the cost
      // of not restoring it.
      supportFragmentManager.beginTransaction().replace(R.id.container, fragment)
        .commitAllowingStateLoss()
    }
  }


  /**
   * Slides the new fragment in from the right; with addToBackStack false, Back skips this
   * transaction.
   */
  fun changeFragment(fragment: Fragment, addToBackStack: Boolean, fragmentName: String) {
    val ft = supportFragmentManager.beginTransaction();
    ft.setCustomAnimations(
      R.anim.enter_from_right,
      R.anim.exit_to_left
    )
    ft.replace(R.id.container, fragment);

    if (addToBackStack) {
      ft.addToBackStack(fragmentName);
    }

    ft.commitAllowingStateLoss();
  }

  companion object {
    private const val EQUIPMENT = "equipment"
    private const val WORKOUT = "workout"

    /**
     * Equipment defaults to an empty list; the workout is required and is read back as a
     * Serializable extra.
     */
    fun start(context: Context, equipment: ArrayList<String> = arrayListOf(), workout: DailyWorkout) {
      val starter = Intent(context, StartWorkoutActivity::class.java)
        .putExtra(EQUIPMENT, equipment)
        .putExtra(WORKOUT, workout)
      context.startActivity(starter)
    }
  }
}
