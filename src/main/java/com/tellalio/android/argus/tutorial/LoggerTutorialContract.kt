/*
 * Defines the calls between the logger tutorial screen and its presenter. The presenter drives the
 * three view methods, and the view reports completion through onDone.
 */
package com.tellalio.android.argus.tutorial

import com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger.model.LoggedExerciseAccess

interface LoggerTutorialContract {
  interface View {
    fun showBubbles(duration: Long)
    fun showDarkenAnimation(duration: Long)
    fun showExercise(mapped: LoggedExerciseAccess)

    companion object {
      // No-op view that the presenter swaps in on detach, so late calls are silently dropped.
      val NULL = object: View {
        override fun showBubbles(duration: Long) {}
        override fun showDarkenAnimation(duration: Long) {}
        override fun showExercise(mapped: LoggedExerciseAccess) {}
      }
    }
  }

  /**
   * Adds onDone to the base tutorial presenter's lifecycle calls.
   */
  interface Presenter : TutorialContract.BaseTutorialPresenter {
    fun onDone()
  }
}
