/*
 * Chooses which meal plan screen to show inside one fragment container. onCreate starts a profile
 * lookup through UserProfileRetriever and registers a local broadcast receiver. When the profile
 * arrives, the recipe or test flags from the launch intent win. Otherwise a stored selected plan
 * opens its detail, and failing both the composite list is shown. A later "SELECTED_MEAL_EVENT"
 * broadcast with a plan id swaps the container to that plan's detail, or to the list when the id
 * is empty. Every switch goes through push, which replaces the current fragment rather than
 * stacking a new one.
 */
package com.tellalio.android.argus.mealplans.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.tellalio.android.argus.R
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.authentication.UserProfileRetriever
import com.tellalio.android.argus.common.BaseCommonActivity
import com.tellalio.android.argus.databinding.ActivityMealPlanContainerBinding
import com.tellalio.android.argus.main_menu.ArgusIconMap
import com.tellalio.android.argus.mealplans.details.MealPlanDetailFragment
import com.tellalio.android.argus.mealplans.fragment.MealPlansCompositeFragment

class MealPlansActivity : BaseCommonActivity(), UserProfileRetriever.UserRetrieveListener {
    private lateinit var binding: ActivityMealPlanContainerBinding

    private var mUserProfileRetriever: UserProfileRetriever? = null

    private var shouldShowRecipes = false
    private var shouldShowTest = false

    /**
     * Holds the last plan id taken from the profile or a broadcast; loadView receives it as an
     * argument rather than reading the field.
     */
    private var mealId: String? = ""

    private val mMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The id arrives under "MEAL_PLAN_ID" and immediately replaces whatever fragment is
            // shown.
            mealId = intent.getStringExtra("MEAL_PLAN_ID")
            loadView(mealId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMealPlanContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mUserProfileRetriever = UserProfileRetriever()
        mUserProfileRetriever!!.setRetrieveListener(this)
        mUserProfileRetriever!!.retrieveFromProfileRepository()

        // Registered in onCreate and unregistered in onDestroy, so selections are received for the
        // activity's whole lifetime, including while it is paused or stopped.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(mMessageReceiver, IntentFilter("SELECTED_MEAL_EVENT"))

        // Read from the launching intent; start() sets neither extra, so both default to false
        // there.
        shouldShowRecipes = intent.getBooleanExtra("shouldShowRecipes", false)
        shouldShowTest = intent.getBooleanExtra("shouldShowTest", false)

        binding.cross.text = ArgusIconMap.getInstance()["close"]
        binding.cross.setOnClickListener { finish() }
    }

    override fun onSaveInstanceState(oldInstanceState: Bundle) {
        super.onSaveInstanceState(oldInstanceState)
        // Clearing the bundle after super drops the saved fragment state, so a recreated activity
        // starts with an empty container that is filled again by the next profile or broadcast.
        oldInstanceState.clear()
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver)
        super.onDestroy()
    }

    /**
     * Example: with shouldShowTest true the composite fragment opens with the flags even if a plan
     * is selected; with both flags false and selectedMealPlan "abc" the detail for "abc" opens.
     */
    override fun onRetrieved(userProfile: UserProfile) {
        if (shouldShowRecipes || shouldShowTest) {
            push(MealPlansCompositeFragment.newInstance(shouldShowRecipes, shouldShowTest))
        } else if (userProfile.selectedMealPlan != null && userProfile.selectedMealPlan!!
                .length > 0
        ) {
            mealId = userProfile.selectedMealPlan
            loadView(mealId)
        } else {
            push(MealPlansCompositeFragment.newInstance())
        }
    }

    /**
     * Needs a non-null id: an empty string shows the composite list and any other value shows that
     * plan's detail.
     */
    private fun loadView(mealId: String?) {
        // Skips the push once the activity is finishing, since a profile callback or broadcast can
        // arrive late.
        if (!isFinishing) {
            if (mealId!!.length > 0) {
                push(MealPlanDetailFragment.newInstance(mealId, true))
            } else {
                push(MealPlansCompositeFragment.newInstance())
            }
        }
    }

    private fun push(fragment: Fragment?) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.activity_with_fragment_container, fragment!!)
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        // commitAllowingStateLoss lets a replacement triggered by an asynchronous callback go
        // through even after state is saved, at the risk of that transaction not being restored.
        transaction.commitAllowingStateLoss()
    }

    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        // Handler() binds to the current thread's looper; posting defers the check until after the
        // attach, and the hint is set only if the fragment's view exists by then.
        val handler = Handler()
        handler.post {
            if (fragment.view != null) {
                //Mark as visible
                fragment.userVisibleHint = true
            }
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, MealPlansActivity::class.java)
            context.startActivity(intent)
        }
    }
}
