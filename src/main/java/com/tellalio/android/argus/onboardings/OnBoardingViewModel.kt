/*
 * Drives the onboarding screens by asking for fine-location permission, turning AZB map data into
 * WorkoutPrograms and PremiumCancelledData posted through LiveData, and starting follow-up
 * activities. The screen passes its DisposableActivity to the methods and observes the LiveData
 * fields. Only reading one of the two property getters fetches, parses and posts the data, so
 * those reads must happen on the main thread, where setValue is allowed.
 */
package com.tellalio.android.argus.onboardings

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import com.tellalio.android.argus.premium.PremiumPurchaseActivity
import com.tellalio.android.argus.settings.TermsAndConditionsActivity
import com.tellalio.android.argus.utils.AZB
import com.tellalio.android.argus.utils.framework.DisposableActivity
import com.tellalio.android.argus.utils.framework.DisposableViewModel

class OnBoardingViewModel(application: Application) : DisposableViewModel(application), LifecycleObserver {
    var onLocationRequested = MutableLiveData<Boolean>()
    var navigateAway = MutableLiveData<Any?>()
    var workoutProgramData = MutableLiveData<WorkoutPrograms>()
    var summerShreddedData = MutableLiveData<PremiumCancelledData>()
    /**
     * Request code handed to requestPermissions; the grant result arrives through the activity's
     * permission callback under this code, not through this class.
     */
    private val REQUEST_LOCATION_PERMISSION = 1
    fun onLocationRequested(disposableActivity: DisposableActivity) {
        // Reset first so observers see false whenever the system prompt is shown; it turns true
        // here only when the permission was already held.
        onLocationRequested.setValue(false)
        val permList = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        if (ContextCompat.checkSelfPermission(
                disposableActivity,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            != PackageManager.PERMISSION_GRANTED
        ) {
            // Can request and ask permission from user
            ActivityCompat.requestPermissions(
                disposableActivity, permList,
                REQUEST_LOCATION_PERMISSION
            )
        } else {
            onLocationRequested.setValue(true)
        }
    }

     val workoutPremiumProgramFeature: HashMap<String, Any?>?
        get() {

            val workOutData =
                AZB.getPremiumProgramFeatures()
            if (workOutData != null) {
                // Missing text keys become the string "null"; a missing or wrongly typed
                // purchase-btn or feature-icon-color throws on the cast, while features may be
                // null.
                workoutProgramData.setValue(
                    WorkoutPrograms(
                        workOutData["header-title"].toString(),
                        workOutData["bottom-text"].toString(),
                        workOutData["purchase-btn"] as HashMap<String, Any>,
                        workOutData["features"] as ArrayList<HashMap<String, Any>>?,
                        workOutData["feature-icon-color"] as String))
            }
            // Returns the raw map after posting, so callers get null when nothing is available and
            // the LiveData keeps its previous value.
            return  workOutData
        }

    val premiumCancelledPopup : HashMap<String, Any>?
    get() {

        val cancelledPopupData =
            AZB.getPremiumCancelledPopup()
        if (cancelledPopupData != null) {
            summerShreddedData.setValue(
                PremiumCancelledData(
                    cancelledPopupData["header-title"].toString(),
                    cancelledPopupData["header-sub-title"].toString(),
                    cancelledPopupData["feature-title"].toString(),
                    cancelledPopupData["purchase-btn"] as HashMap<String, Any>,
                    cancelledPopupData["bottom-title"].toString(),
                    cancelledPopupData["bottom-sub-title"].toString()))
        }
        return cancelledPopupData
    }

    fun callTermsAndServices(disposableActivity: DisposableActivity){
        TermsAndConditionsActivity.start(disposableActivity)
    }

    fun getSummerShreddedActivity(disposableActivity: DisposableActivity){
        GetSummerShreddedActivity.start(disposableActivity)
        // A new Any on each call, so every navigation reaches observers as a distinct value.
        navigateAway.setValue(Any())
    }

    fun callPremiumPurchaseActivity(disposableActivity: DisposableActivity){
        PremiumPurchaseActivity.start(disposableActivity)
        navigateAway.setValue(Any())
    }

    fun activateServiceActivity(disposableActivity: DisposableActivity){
        ActivateServicesActivity.start(disposableActivity)
        navigateAway.setValue(Any())
    }


}
