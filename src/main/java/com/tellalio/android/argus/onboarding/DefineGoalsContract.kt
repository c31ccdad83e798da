package com.tellalio.android.argus.onboarding

/**
 * The onboarding step where the user picks a main goal.
 */
interface DefineGoalsContract {
    interface View {
        fun showActualWeightSetupView()

        fun showLevelsSetupView()
    }

    interface Presenter {
        fun loseWeightClick()

        fun buildMuscleClick()

        fun beActiveClick()

        fun onDestroy()
    }
}
