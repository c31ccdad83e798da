/*
 * Hosts one child fragment, either the diabetes education screen or the diabetes calendar, and
 * keeps it matched to the user's premium and plan state. reloadFragment makes the choice. It runs
 * on each resume and on every premium status change, because onResume registers the fragment as a
 * premium watcher. The childFragment field records the current child so a reload does not replace
 * a child with another of the same type. While the premium check runs, the loader in the binding
 * is shown through the Loadable interface.
 */
package com.tellalio.android.argus.plans

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.tellalio.android.argus.R
import com.tellalio.android.argus.api.model.PremiumStatus
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.api.model.isLoggedIn
import com.tellalio.android.argus.apiAssets.ApiAssetsService
import com.tellalio.android.argus.authentication.PremiumStatusHandler
import com.tellalio.android.argus.authentication.UserProfileRetriever
import com.tellalio.android.argus.calories.common.BaseFragment
import com.tellalio.android.argus.common.Loadable
import com.tellalio.android.argus.databinding.FragmentWorkoutPlanCompositeBinding
import com.tellalio.android.argus.diabetesCalendar.DiabetesCalendarFragment
import com.tellalio.android.argus.utils.ContextUtils
import com.tellalio.android.argus.utils.Log
import com.tellalio.android.argus.utils.LooperAwareObservable
import com.tellalio.android.argus.utils.ioSingle
import com.tellalio.android.argus.utils.logOnError
import com.tellalio.android.argus.utils.withLoading
import com.tellalio.android.argus.workoutplan.nonpremium.UpgradeWorkoutPlansFragment

open class GlucosePlanCompositeFragment : BaseFragment(), PremiumStatusHandler.PremiumWatcher, Loadable {
    private lateinit var binding: FragmentWorkoutPlanCompositeBinding


    /**
     * Set only by replaceFragment; reloadFragment and showFragments compare its type to skip
     * redundant replacements.
     */
    var childFragment: Fragment? = null
    var fragment = UpgradeWorkoutPlansFragment.newInstance()
    val assetsService: ApiAssetsService = ApiAssetsService.Default()

    /**
     * Any premium status change triggers a full reload; the new status value itself is ignored.
     */
    override fun update(observable: LooperAwareObservable<PremiumStatus>?, premiumStatus: PremiumStatus?) {
        reloadFragment()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentWorkoutPlanCompositeBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Places the education fragment as a first child, but only if no child has been set yet.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (childFragment == null) {
            replaceFragment(DiabetesEducationNonPremiumFragment.newInstance())
        }
    }


    override fun onResume() {
        super.onResume()
        // Registers as a premium watcher so that update() reloads the fragment; the reload right
        // after it picks up changes made while the fragment was paused.
        PremiumStatusHandler.addPremiumObserver(this)
        reloadFragment()
    }

    /**
     * The decision works like this: a logged-in user who is premium or has coaching premium and
     * has a curriculum id gets the calendar, and every other logged-in user gets the education
     * fragment. For example, a premium user with a null curriculum id sees education, where the
     * plan can be started.
     */
    fun reloadFragment() {
        // Stops early when the fragment is detached or its activity is finishing, so no lookup
        // starts for a screen that is going away.
        if (ContextUtils.isDetachedOrAttachedToFinishing(this)) {
            return
        }
        UserProfileRetriever().apply {
            setRetrieveListener { userProfile ->
                if (userProfile!!.isLoggedIn()) {
                    Log.d(LOG_TAG, "determineHasCoachingPremium")
                    // withLoading receives this fragment as the Loadable, so setLoadingVisible
                    // toggles the loader while the check runs.
                    val disposable = assetsService.determineHasCoachingPremium()
                            .ioSingle()
                            .withLoading(this@GlucosePlanCompositeFragment)
                            .subscribe(
                                    { hasCoachingPremium ->
                                        if (PremiumStatus.isPremium(UserProfile.getPremiumStatus()) || hasCoachingPremium) {
                                            if (userProfile.glucosePlanCurriculumId != null) {
                                                // Keeps an existing calendar instead of creating a
                                                // new one on every resume or status change.
                                                if (childFragment !is DiabetesCalendarFragment) {
                                                    replaceFragment(createDiabetesCalendarFragment())
                                                }
                                            } else {
                                                showFragments()
                                            }
                                        } else {
                                            showFragments()
                                        }
                                    },
                                    logOnError)
                    // Both subscriptions are tied to the fragment's detach through
                    // disposeOnDetach.
                    disposeOnDetach(disposable)
                }
            }
            val disposable = retrieveCurrentProfile()
            disposeOnDetach(disposable)
        }
    }

    /**
     * Replaces the child with the education fragment unless one is already shown.
     */
    private fun showFragments() {
        if (childFragment !is DiabetesEducationNonPremiumFragment) {
            replaceFragment(DiabetesEducationNonPremiumFragment.newInstance())
        }
    }

    /**
     * Left open so subclasses can supply their own calendar instance.
     */
    protected open fun createDiabetesCalendarFragment(): DiabetesCalendarFragment {
        return DiabetesCalendarFragment.newInstance()
    }

    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        // Posting delays the hint until after the current attach work; it is set only if the child
        // has a view by then.
        Handler().post { if (childFragment.view != null) childFragment.userVisibleHint = true }
    }

    /**
     * Does nothing when the fragment is not added. Pending transactions are run first so that this
     * replace applies on top of any queued ones. The commit then happens at once and is allowed
     * after state is saved, so childFragment and the shown child stay in step.
     */
    fun replaceFragment(frag: Fragment) {
        if (!isAdded) {
            return
        }
        childFragmentManager.executePendingTransactions()
        childFragment = frag
        val t = childFragmentManager.beginTransaction()
        t.replace(R.id.child_fragment_container, frag)
        t.commitNowAllowingStateLoss()
    }


    companion object {
        private const val LOG_TAG = "GlucosePlanCompositeFragment"

        fun newInstance() = GlucosePlanCompositeFragment()
    }

    /**
     * Called through Loadable by withLoading; it reads binding, so it needs onCreateView to have
     * run.
     */
    override fun setLoadingVisible(isLoading: Boolean) {
        binding.loader.isVisible = isLoading
    }
}
