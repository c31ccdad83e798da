/*
 * Hosts the workout plan screens. Each onStart initializes WorkoutPlansUIManager with this
 * activity. The first onStart also subscribes to the user from TestProfileRepositoryImpl. Each
 * emitted profile installs a FragmentContainer listener, pushes a composite fragment holding
 * PlanNonPremiumFragment, and tells the manager to show plans. The subscription is disposed on
 * destroy, and onActivityResult forwards results to the fragment in the container.
 */
package com.tellalio.android.argus.workoutplan

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.tellalio.android.argus.R
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.authentication.TestProfileRepositoryImpl
import com.tellalio.android.argus.calories.common.BaseFragment
import com.tellalio.android.argus.calories.common.BaseFragmentActivity
import com.tellalio.android.argus.workoutplan.globals.WorkoutPlansUIManager
import com.tellalio.android.argus.workoutplan.nonpremium.PlanNonPremiumFragment

class WorkoutPlanActivity : BaseFragmentActivity() {

    /**
     * Not kept in saved state, so a recreated activity starts at false and subscribes again.
     */
    private var userSubscribed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_workout_plan)

    }

    override fun onStart() {
        super.onStart()

        // Runs on every start and before the subscription, so the manager is initialized before
        // the profile callback calls getInstance.
        initializeWorkoutPlansUIManager()

        val user = TestProfileRepositoryImpl.getUser()
       // Only the first start adds a subscription. It is disposed when the activity is
       // destroyed.
       if (!userSubscribed) {
       userSubscribed = true
       // Every profile the source emits reinstalls the listener and pushes another composite
       // fragment.
       val disposable = user.subscribe { userProfile: UserProfile ->
            setupWorkoutPlans(userProfile)
            push(initialWorkoutPlanFragment)
            WorkoutPlansUIManager.getInstance().showWorkoutPlans()
        }

        disposeOnDestroy(disposable)
       }
    }

    private fun initializeWorkoutPlansUIManager() {
        WorkoutPlansUIManager.initialize(this)
    }

    private fun setupWorkoutPlans(userProfile: UserProfile) {
        // Routes the manager's fragment replacement requests to this activity's push, with or
        // without a tag.
        WorkoutPlansUIManager.getInstance().changeListener = object :
            WorkoutPlansUIManager.FragmentContainer {
            override fun onReplaceFragment(frag: BaseFragment, tag: String) {
                replaceFragment(frag, tag)
            }

            override fun onReplaceFragment(frag: BaseFragment) {
                replaceFragment(frag)
            }

            private fun replaceFragment(frag: BaseFragment, tag: String? = null) {
                // A null tag selects the untagged push overload.
                if (tag == null) push(frag as Fragment) else push(frag as Fragment, tag)
            }

            // When the container is empty, falls back to a new, unattached
            // WorkoutPlanCompositeFragment, so callers never receive null.
            override fun getCurrentFragment(): Fragment {
                // Returns the fragment currently shown in the container.
                return supportFragmentManager.findFragmentById(R.id.activity_with_fragment_container)
                    ?: WorkoutPlanCompositeFragment()
            }

            override fun isPremium(): Boolean {
                return true
            }

            override fun shouldShowNewPlanBanner(): Boolean {
                return true
            }

            override fun getFragmentManager(): FragmentManager? {
                val activityContainer = WorkoutPlanCompositeFragment()
                return if (activityContainer.isAdded) {
                    activityContainer.childFragmentManager
                } else null
            }

            override fun onPermissionDisAllowed() {
            }
        }
    }

    /**
     * Each access builds a new composite fragment and sets PlanNonPremiumFragment as its inner
     * fragment before it is pushed.
     */
    private val initialWorkoutPlanFragment: WorkoutPlanCompositeFragment
        get() {
            val fragment = WorkoutPlanCompositeFragment()

            fragment.replaceFragment(PlanNonPremiumFragment())
            return fragment
        }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume")
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        val currentFrag =
            supportFragmentManager.findFragmentById(R.id.activity_with_fragment_container)!!
        // Forwarding lets the shown fragment handle results for requests it started through the
        // activity.
        currentFrag.onActivityResult(requestCode, resultCode, data)
    }

    companion object {

        private val TAG = "WorkoutPlanActivity"

        fun start(context: Context) {
            // Uses an explicit intent to this activity with no extras.
            val intent = Intent(context, WorkoutPlanActivity::class.java)
            context.startActivity(intent)
        }
    }
}
