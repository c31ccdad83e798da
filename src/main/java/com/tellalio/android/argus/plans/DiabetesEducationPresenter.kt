/*
 * Runs the "start your plan" flow for the diabetes education screen and fills in its goals.
 * startYourPlan loads the current profile. For a logged-in user it combines the stored premium
 * status with a coaching-premium check. Users who qualify go to onAbleToStartPlan, which creates a
 * glucose plan curriculum when the profile has none and then asks the view to reload. Anyone else
 * is sent to the premium purchase screen. Every subscription goes into one CompositeDisposable,
 * and onDestroy must be the last call because it disposes them and clears the view.
 */
package com.tellalio.android.argus.plans

import android.content.Context
import com.tellalio.android.argus.api.model.PremiumStatus
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.api.model.isLoggedIn
import com.tellalio.android.argus.apiAssets.ApiAssetsService
import com.tellalio.android.argus.authentication.TestProfileRepositoryImpl
import com.tellalio.android.argus.authentication.UserProfileRetriever
import com.tellalio.android.argus.diabetesCalendar.repository.GlucosePlanServiceImpl
import com.tellalio.android.argus.events.CleverTapEventsLogger
import com.tellalio.android.argus.utils.AZB
import com.tellalio.android.argus.utils.Log
import com.tellalio.android.argus.utils.ioSingle
import com.tellalio.android.argus.utils.azb_models.DiabetesPlanData
import io.reactivex.disposables.CompositeDisposable
import java.util.Date

/**
 * The context parameter is accepted but not stored or read by any member shown here; the view is
 * nullable so onDestroy can release it.
 */
class DiabetesEducationPresenter(context: Context, var view: DiabetesEducationContract.View?) : DiabetesEducationContract.Presenter {
    private val assetsService: ApiAssetsService = ApiAssetsService.Default()
    /**
     * Holds the profile and premium subscriptions so that a single dispose in onDestroy cancels
     * all of them.
     */
    private val disposables = CompositeDisposable()

    /**
     * Shows loading first; each branch below later hides it, whether it starts the plan, opens the
     * purchase page or reports an error.
     */
    override fun startYourPlan() {
        view!!.showLoading()
        UserProfileRetriever().apply {
            setRetrieveListener { userProfile ->
                if (userProfile!!.isLoggedIn()) {
                    Log.d(LOG_TAG, "determineHasCoachingPremium")
                    // Either flag is enough, so a user whose stored status is not premium but who
                    // has coaching premium still reaches onAbleToStartPlan.
                    val determineHasCoachingPremium = assetsService.determineHasCoachingPremium()
                            .ioSingle()
                            .subscribe(
                                    { hasCoachingPremium ->
                                        if (PremiumStatus.isPremium(UserProfile.getPremiumStatus()) || hasCoachingPremium) {
                                            // Loading stays visible here because onAbleToStartPlan
                                            // hides it once its own work finishes.
                                            onAbleToStartPlan()
                                        } else {
                                            view!!.hideLoading()
                                            startPremiumPurchaseActivity()
                                        }
                                    },
                                    { onError ->
                                        Log.e(onError.message)
                                        view!!.hideLoading()
                                        view!!.showError(onError.localizedMessage)
                                    })
                    disposables.add(determineHasCoachingPremium)
                }
            }
            // The listener is registered before retrieval starts, and the returned disposable is
            // kept so onDestroy can cancel a lookup that is still running.
            disposables.add(retrieveCurrentProfile())
        }
    }

    private fun startPremiumPurchaseActivity() {
        view!!.logAplicationPremiumSelectEvent()
        CleverTapEventsLogger().logPremiumPageEvents("Premium Page Viewed", "Diabetes Plans")
        view!!.startPremiumPurchaseActivity()
    }

    /**
     * Loads the profile again and branches on glucosePlanCurriculumId: when it is null a
     * curriculum starting now is created, and otherwise the view is reloaded straight away.
     */
    private fun onAbleToStartPlan() {
        UserProfileRetriever().apply {
            setRetrieveListener { userProfile ->

                if (userProfile.glucosePlanCurriculumId == null) {
                    // Today's Date is passed as the curriculum's start, tied to the profile's id.
                    val userCurriculumDisposable = GlucosePlanServiceImpl().startUserCurriculum(Date(), userProfile.id ?: "")
                            .subscribe(
                                    { curriculumResponse ->
                                        view!!.hideLoading()
                                        CleverTapEventsLogger().logStartPlanEvent("Plan Started", "Diabetes")
                                        // The new id is saved on the profile and persisted, so
                                        // that GlucosePlanCompositeFragment.reloadFragment, which
                                        // shows the calendar only when this id is non-null, can
                                        // switch away from the education screen.
                                        userProfile.glucosePlanCurriculumId = curriculumResponse.curriculumId
                                        TestProfileRepositoryImpl.updateUser(userProfile)
                                        view!!.reloadFragmentIfItsGlucosePlanCompositeFragment()
                                    },
                                    { error ->
                                        view!!.hideLoading()
                                        view!!.showError(error.localizedMessage)
                                    })
                    disposables.add(userCurriculumDisposable)
                } else {
                    view!!.hideLoading()
                    view!!.reloadFragmentIfItsGlucosePlanCompositeFragment()
                }
            }
            disposables.add(retrieveCurrentProfile())
            // Called as soon as retrieval starts, without waiting for the listener or the
            // curriculum request.
            view!!.setNotification()
        }
    }

    /**
     * Goals are shown only when plan data exists; getData() is then expected to be non-null.
     */
    override fun onViewCreated() {
        val diabetesPlanData = getDiabetePlanData()
        if (null != diabetesPlanData) {
            view!!.showGoals(diabetesPlanData.getData()!!)
        }
    }

    private fun getDiabetePlanData(): DiabetesPlanData? {
        return AZB.getDiabetesPlanData()
    }

    /**
     * Disposing comes before the view is cleared, so pending callbacks that dereference view are
     * cancelled first.
     */
    override fun onDestroy() {
        disposables.dispose()
        view = null
    }

    companion object {
        private const val LOG_TAG = "DiabetesEducationPresenter"
    }

}
