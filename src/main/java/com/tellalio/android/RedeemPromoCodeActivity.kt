/*
 * Handles the outcome of redeeming a promo code. validatePromoCode sends the code to the promo
 * service and turns the result into one of three follow-ups. On success it logs analytics and
 * shows a dialog whose Continue button either refreshes premium status and opens the post-purchase
 * screen, or caches the code and sends the user to sign in. A purchase-needed error forwards the
 * product, code and coordinates to CodeRedeemedActivity. Other errors show an alert whose Retry
 * relaunches the code setup screen. promoService is only assigned in onCreate, so the service
 * calls depend on onCreate having run first.
 */
package com.tellalio.android

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import com.tellalio.android.argus.R
import com.tellalio.android.argus.api.APIServerException
import com.tellalio.android.argus.authentication.AuthenticationActivity
import com.tellalio.android.argus.authentication.PremiumStatusHandler
import com.tellalio.android.argus.authentication.SessionController
import com.tellalio.android.argus.events.CleverTapEventsLogger
import com.tellalio.android.argus.post_premium_purchase.PostPremiumActivity
import com.tellalio.android.argus.service.PromoCodeService
import com.tellalio.android.argus.service.PromoCodeServiceImpl
import com.tellalio.android.argus.service.PromoCodeServiceResponse
import com.tellalio.android.argus.utils.ContextUtils
import com.tellalio.android.argus.utils.Log
import com.tellalio.android.argus.utils.framework.DisposableActivity
import io.reactivex.disposables.Disposable

open class RedeemPromoCodeActivity : DisposableActivity() {

    /**
     * Reading this before onCreate assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var promoService: PromoCodeService
    companion object {
        /**
         * Shared by every instance and used by logEvent and showNewScreen.
         */
        private var cleverTapEventsLogger = CleverTapEventsLogger()
        /**
         * Keys under which showNewScreen stores its intent extras.
         */
        private val PRODUCT_ID = "PRODUCT_ID"
        private val REFERRAL_CODE = "REFERRAL_CODE"
        private val LATITUDE = "Latitude"
        private val LONGITUDE = "Longitude"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        promoService = PromoCodeServiceImpl ()

    }

    internal fun showSuccessDialog(promoCode: String?, activity: Activity) {

        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.custom_success_dialog)

        // When a session already exists, the dialog hides its registration prompt.
        val user = SessionController.getDefaultSession()
        if (user != null) {
            hideRegisteredAccountView(dialog)
        }

        val continueLayout = dialog.findViewById(R.id.continueLayout) as LinearLayout
        continueLayout.setOnClickListener {
            // The !! throws if showSuccessDialog was given a null code.
            handleContinueClick(activity, promoCode!!)
            dialog.dismiss()
        }

        dialog.show()
    }

    private fun hideRegisteredAccountView(dialog: Dialog) {
        val registeredAccountView = dialog.findViewById(R.id.registerAccountView) as LinearLayout
        registeredAccountView.visibility = View.GONE
    }

    private fun handleContinueClick(activity: Activity, promoCode: String) {
        val userLoggedIn = SessionController.isUserLoggedIn()
        // Only a true result takes the premium path; anything else caches the code and opens
        // sign-in.
        if (userLoggedIn == true) {
            val single = PremiumStatusHandler().checkAndSetUserStatus()
            // The callback runs on both success and error. An error is only logged, and the event
            // and navigation still happen.
            val disposable: Disposable = single.subscribe { _, e ->
                if (e != null) {
                    Log.e(e)
                }
                CleverTapEventsLogger().logProviderCodeUsedEvent(promoCode)
                PostPremiumActivity.start(activity)
                activity.finish()
            }
            // Ties the subscription to this activity's destruction.
            disposeOnDestroy(disposable)
        } else {
            promoService.cachePromoCode(promoCode, activity)
            AuthenticationActivity.start(activity)
        }
    }

    private fun restartActivity(activity: Activity?) {
        activity?.let {
            activity.finish()
            // Both transitions are set to zero, so the finish and the relaunch show no animation.
            activity.overridePendingTransition(0, 0)
            ProviderCodeSetUpActivity.start(this, true)
            activity.overridePendingTransition(0, 0)
        }
    }


    internal fun showNewScreen(productId: String, promoCode: String, lat: Double, lon: Double, activity: Activity) {
        // These attributes go with the location-screen event.
        val map = mapOf("Code" to promoCode, "Product ID" to productId)
        cleverTapEventsLogger.logEvent("Provider Code - Location Screen", map)
        val intent = Intent(this, CodeRedeemedActivity::class.java)
        intent.putExtra(PRODUCT_ID, productId)
        intent.putExtra(REFERRAL_CODE, promoCode)
        intent.putExtra(LATITUDE, lat)
        intent.putExtra(LONGITUDE, lon)
        activity.startActivity(intent)
        activity.finish()
    }

    // Maps a server error code to a user-facing message; unknown codes are shown as they are.
    private fun mapResponse(response: String?, activity: Activity): String {
        // A null response falls back to the already-used text. A non-null code starts as the raw
        // string, and the when below may then replace it.
        var message: String = response ?: activity.getString(R.string.promo_code_already_used)
        response?.let {
            when (it) {
                "INVALID_CODE" -> message = getString(R.string.invalid_promo_code)
                "EXPIRED" -> message = getString(R.string.expired_promo_code)
                "OUT_OF_USES" -> message = getString(R.string.promo_code_not_in_use)
                "ALREADY_USED" -> message = getString(R.string.promo_code_already_used)
            }
        }
        return message
    }

    internal fun showFailureDialog(response: String?, activity: Activity) {
        val errorMessage = mapResponse(response, activity)
        AlertDialog.Builder(activity)
                .setTitle("Error\n$errorMessage")
                .setPositiveButton("Retry")
                { dialog, _ ->
                    dialog.dismiss()
                    // This activity and the passed activity are both finished before the setup
                    // screen is started again.
                    finish()
                    restartActivity(activity)
                }
                .setNegativeButton("Cancel") { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
    }

    /**
     * This variant records whether a purchase is required, as "Purchase Required".
     */
    internal fun logEvent(eventName: String, code: String, purchaseRequired: Boolean) {
        val map = mapOf("Code Used" to code, "Purchase Required" to purchaseRequired)
        cleverTapEventsLogger.logEvent(eventName, map)
    }

    /**
     * This variant records only the code, under the key "Code".
     */
    internal fun logEvent(eventName: String, code: String) {
        val map = mapOf("Code" to code)
        cleverTapEventsLogger.logEvent(eventName, map)
    }

    fun validatePromoCode(promoCode: String, lat: Double, lon: Double, postPromoCode: Boolean,
                          override: Boolean, locationRequired: Boolean, purchaseRequired: Boolean,
                          activity: Activity, progressBar: ProgressDialog) {
        val single = promoService.validatePromoCode(promoCode, lat, lon, override)
        single.subscribe({ response: PromoCodeServiceResponse ->
            if (progressBar.isShowing == true) {
                progressBar.dismiss()
            }
            // Location flows log the location-screen event before the redeemed event.
            if (locationRequired) {
                logEvent("Provider Code - Location Screen", promoCode)
            }
            logEvent("Provider Code - Redeemed", promoCode, purchaseRequired)
            // No dialog is shown once the activity reports that it is finishing.
            if (ContextUtils.isNotFinishing(activity)) {
                showSuccessDialog(promoCode, activity)
            }
        }, { e: Throwable ->
            if (progressBar.isShowing == true) {
                progressBar.dismiss()
            }
            // The error handler assumes an APIServerException. Any other Throwable makes this cast
            // throw.
            val e = e as APIServerException
            // Errors are matched by substring on toString, checked in order. For example, text
            // containing both "PURCHASE_NEEDED" and "INVALID_CODE" takes the purchase path.
            if (e.toString().contains("PURCHASE_NEEDED")) {
                val productId = e.productId
                showNewScreen(productId, promoCode, lat, lon, activity)
            } else if (e.toString().contains("INVALID_CODE")) {
                showFailureDialog("INVALID_CODE", activity)
            } else {
                // The raw detailMessage goes through mapResponse. For example, "EXPIRED" becomes
                // the expired message, and an unlisted code is shown unchanged.
                showFailureDialog(e.detailMessage, activity)
            }
        })
    }
}
