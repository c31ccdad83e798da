/*
 * Defines the calls between the exercise tutorial screen and its presenter; each View method takes
 * an animation duration in milliseconds.
 */
package com.tellalio.android.argus.tutorial

interface ExerciseTutorialContract {
    interface View {
        fun showDimmEffect(duration: Long)
        fun showSkipButton(showControlsAnimationTime: Long)
        fun showLogExerciseBubble(duration: Long)

        companion object {
            // No-op View whose methods ignore every call.
            val NULL: View = object : com.tellalio.android.argus.tutorial.ExerciseTutorialContract.View {
                override fun showDimmEffect(duration: Long) {}
                override fun showSkipButton(duration: Long) {}
                override fun showLogExerciseBubble(duration: Long) {}
            }
        }
    }

    interface Presenter : TutorialContract.BaseTutorialPresenter
}
