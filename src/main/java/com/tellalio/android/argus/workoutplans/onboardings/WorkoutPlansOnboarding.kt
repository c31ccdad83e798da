/*
 * Hosts the workout-plan onboarding screens in one fragment container and chooses the first screen
 * from an optional integer extra. Fragments swap screens or end the flow through the
 * WorkoutPlansOnboardingFragmentManager callbacks. Whether that extra is present, not its value,
 * marks the activity as opened from settings, and fragments read this through isFromSettings.
 */
package com.tellalio.android.argus.workoutplans.onboardings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.authentication.TestProfileRepositoryImpl
import com.tellalio.android.argus.exercises.R

class WorkoutPlansOnboarding : AppCompatActivity(), WorkoutPlansOnboardingFragmentManager {
    var fromSettings = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_workoutplans_onboarding)

        // A launch without extras gets an empty Bundle, so the lookups below fall back to their
        // defaults.
        var b = intent.extras
        if (b == null)
            b = Bundle()

        val settingsType = b!!.getInt(SETTING_TYPE, TYPE_GOAL)
        // This tests only whether the key exists: start(context) gives TYPE_GOAL and false here,
        // while start(context, TYPE_GOAL) opens the same screen but sets true.
        fromSettings = b!!.containsKey(SETTING_TYPE)
        // Any value other than 1 or 2, such as 0, opens the welcome screen.
        val fragment = when(settingsType) {
            TYPE_GOAL -> WPGoalsScreenFragment.newInstance()
            TYPE_WEEK -> SelectWeekPlanFragment.newInstance()
            else -> WelcomeScreenFragment.newInstance()
        }

        supportFragmentManager
                .beginTransaction()
                .replace(R.id.activity_with_fragment_container, fragment)
                .commitAllowingStateLoss()

    }


    override val isFromSettings get() = fromSettings
    override fun finishOnboarding() {
        finish()
    }

    override fun changeFragment(fragment: Fragment, addToBackStack: Boolean, fragmentName: String) {
        val transaction = supportFragmentManager
                .beginTransaction()

        transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
        transaction.replace(com.tellalio.android.argus.core.R.id.activity_with_fragment_container, fragment)
        // Back navigation returns to the previous fragment only when addToBackStack is true, and
        // fragmentName labels that entry.
        if (addToBackStack) {
            transaction.addToBackStack(fragmentName)
        }
        transaction.commitAllowingStateLoss()

    }

    companion object {
        const val TYPE_GOAL = 1;
        const val TYPE_WEEK = 2;
        const val SETTING_TYPE = "setting_type";

        fun start(context: Context) {
            val intent = Intent(context, WorkoutPlansOnboarding::class.java)
            // NEW_TASK lets callers start this from a Context that is not an activity. The typed
            // overload below leaves this flag out.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        fun start(context: Context, type: Int) {
            val intent = Intent(context, WorkoutPlansOnboarding::class.java)

            intent.putExtra(SETTING_TYPE, type)
            context.startActivity(intent)
        }

        /**
         * Replaces the current screen with the welcome fragment without adding a back-stack entry.
         * It works through any implementation of the fragment manager interface.
         */
        fun startonActivity(activity: WorkoutPlansOnboardingFragmentManager) {
            activity.changeFragment(WelcomeScreenFragment.newInstance(), false, "Welcome")
        }
    }

    fun updateUserProfile(userProfile: UserProfile){
        TestProfileRepositoryImpl.updateUser(userProfile)
    }
}
