/*
 * Runs the workout-logger step of a tutorial. On creation it inflates the binding, creates a
 * presenter over itself and asks it to start. The presenter then calls back into the show methods:
 * it fills the embedded logger fragment with a sample exercise, fades in a darkening panel, and
 * slides in two bubbles. Tapping next on the pause bubble reports completion and closes the
 * screen. onDestroy detaches the presenter so later callbacks reach a no-op view.
 */
package com.tellalio.android.argus.tutorial

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import com.tellalio.android.argus.R
import com.tellalio.android.argus.databinding.ActivityLoggerTutorialBinding
import com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger.WorkoutLoggerFragment
import com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger.model.LoggedExerciseAccess
import com.tellalio.android.argus.utils.UiUtils

class LoggerTutorialActivity : BaseTutorialActivity(), LoggerTutorialContract.View {

  companion object {
    fun start(context: Context) {
      context.startActivity(Intent(context, LoggerTutorialActivity::class.java))
    }
  }

  private lateinit var binding: ActivityLoggerTutorialBinding
  private lateinit var presenter: LoggerTutorialContract.Presenter

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityLoggerTutorialBinding.inflate(layoutInflater)
    setContentView(binding.root)

    // Created only after setContentView, because onViewReady can call showExercise synchronously,
    // and that method reads binding.
    presenter = LoggerTutorialPresenter(this)
    presenter.onViewReady()

    binding.detailedValueDuration.setValueText("0:00:00")
  }

  override fun showExercise(mapped: LoggedExerciseAccess) {
    // Throws if the layout does not host a WorkoutLoggerFragment under R.id.workoutLogger.
    val fragment = supportFragmentManager.findFragmentById(R.id.workoutLogger) as WorkoutLoggerFragment
    // Add the exercise once the layout has been laid out
    binding.containerSupplementaryValues.post {
      fragment.presenter.addExercise(mapped)
    }
  }

  override fun showBubbles(duration: Long) {
    // Each bubble starts displaced by this offset and animates back by the same amount, so it ends
    // at its layout position. The logger bubble rises from below, and the pause bubble drops from
    // above.
    val offset = UiUtils.px(24f)

    binding.loggerBubble.apply {
      translationY = offset
      animate()
        .alpha(1f)
        .translationYBy(-offset)
        .setDuration(duration)
        .setInterpolator(AccelerateDecelerateInterpolator())
    }

    binding.pauseBubble.apply {
      translationY = -offset
      animate()
        .alpha(1f)
        .translationYBy(offset)
        .setDuration(duration)
        .setInterpolator(AccelerateDecelerateInterpolator())
    }
    // Logging through onDone happens before finish, so the event is recorded while the screen is
    // still alive.
    binding.pauseBubble.setOnNextClickListener {
      presenter.onDone()
      finish()
    }
  }

  override fun showDarkenAnimation(durationMs: Long) {
    binding.darkenPanel.animate()
      .alpha(0.6f)
      .setDuration(durationMs)
      .setInterpolator(AccelerateDecelerateInterpolator())
      .withStartAction {
        binding.darkenPanel.alpha = 0f
        binding.darkenPanel.visibility = View.VISIBLE
      }
  }

  override fun onDestroy() {
    // Detaching before super clears the presenter's pending timers, so no animation call arrives
    // after destruction.
    presenter.detachView()
    super.onDestroy()
  }
}
