/*
 * Loads meal plans for the user's profile and reloads them each time the profile changes.
 * onViewCreated shows progress and subscribes both to the current profile and to profile changes.
 * Every profile received updates the test button text and starts a plan load whose result goes to
 * the view. Plan loads and profile streams share one composite, which onDestroy clears after
 * dropping the view.
 */
package com.tellalio.android.argus.mealplans

import android.content.Context
import android.util.Log
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.authentication.TestProfileRepositoryImpl
import com.tellalio.android.argus.mealplans.model.MealPlanData
import com.tellalio.android.argus.mealplans.service.MealPlansServiceImpl
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class MealPlansPresenter(context: Context?, view: MealPlansContract.View?) : MealPlansContract.Presenter {

    private var view: MealPlansContract.View? = view
    private val planService: MealPlansServiceImpl = MealPlansServiceImpl.getInstance(context)
    private val compositeSubscription: CompositeDisposable = CompositeDisposable()
    /**
     * Holds only the latest plan load; it is disposed before a new one starts, so plans for an
     * older profile cannot arrive after those for a newer one.
     */
    private var plansLoad: Disposable? = null

    override fun onViewCreated() {
        view!!.setProgressVisible(true)
        compositeSubscription.apply {
            add(TestProfileRepositoryImpl.getUser().subscribe { userProfile -> onProfileReceived(userProfile) })
            add(TestProfileRepositoryImpl.userProfileChanges().subscribe { userProfile -> onProfileReceived(userProfile) }) // Listen for changes
        }
    }

    private fun onProfileReceived(userProfile: UserProfile) {
        Log.d("MealPlansPresenter", "onProfileReceived")
        // The button text depends on whether a plan has already been suggested to this user.
        view!!.showMealPlanTestButtonText(userProfile.suggestedMealPlan != null)
        val observable =
                planService.getMealPlans(userProfile)!!
        // Progress is hidden on success and on error; an error is also logged.
        plansLoad?.dispose()
        plansLoad = observable.subscribe({ mealPlans ->
            view!!.setProgressVisible(false)
            view!!.showMealPlans(mealPlans, userProfile)
        }, { error ->
            Log.e("MealPlansPresenter", "Failed to fetch", error)
            view!!.setProgressVisible(false)
        })
        compositeSubscription.add(plansLoad!!)
    }

    override fun onPlanChanged(plan: MealPlanData) {
        view!!.showCurrentMealPlan(plan)
    }

    override fun onLearnMoreClicked(plan: MealPlanData) {

    }

    override fun onTakeTest() {
        view!!.setTestTaken(true)
    }

    override fun onTestResult() {
        // Returns early once onDestroy has cleared the view.
        if (view == null) return
        compositeSubscription.add(TestProfileRepositoryImpl.getUser().subscribe { profile -> view!!.showTestResult(profile) })
    }

    override fun onDestroy() {
        view = null
        compositeSubscription.clear()
    }
}
