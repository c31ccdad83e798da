package com.tellalio.android.argus.workoutplans.onboardings

import androidx.fragment.app.Fragment

/** A host of the plan onboarding screens. */
interface WorkoutPlansOnboardingFragmentManager {
    /** True when the onboarding was opened from the plan settings to change one choice. */
    val isFromSettings: Boolean

    fun finishOnboarding()

    fun changeFragment(fragment: Fragment, addToBackStack: Boolean, fragmentName: String)
}
