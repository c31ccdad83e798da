package com.tellalio.android.argus.ads

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.tellalio.android.argus.api.APIException
import com.tellalio.android.argus.utils.Log

/**
 * Util class which helps with logging the billing events.
 */
class PaymentLogger(private val tag : String) {

    // Simple log which would go through logging API.
    fun infoLog(message: String) {
        Log.i(tag, message)
    }

    // Simple log which would go through logging API.
    fun log(message : String) {
        Log.d(tag, message)
    }

    // Translate API exception into a log message.
    fun log(message : String, exception: APIException) {
        Log.e(tag, message, exception)
    }

    // Translate the technical error into a log message.
    fun log(throwable : Throwable) {
        Log.e(tag, throwable)
    }

    /**
     * Translate the billing result into a log message.
     * @param billingResult The result of a billing operation.
     * @param details Details which by the caller to add information based on its context.
     */
    fun logBillingResult(billingResult: BillingResult, details: String? = null) {
        // Only OK is treated as success. Every other response code is converted with
        // toBillingErrorDetails and logged by severity. The details argument is used only on OK.
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                // Null or empty details give "Billing operation went OK", and "x" gives "Billing
                // operation went OK, Details= x".
                val optDetails = if (details?.isNotEmpty() == true) ", Details= $details" else ""
                Log.i(tag, "Billing operation went OK$optDetails")
            }
            else -> {
                logBillingErrorDetails(billingResult.toBillingErrorDetails())
            }
        }
    }


    // Log the technical error details which happened during a billing operation.
    fun logBillingErrorDetails(
        billingErrorDetails: BillingErrorDetails
    ) {
        val msg = getBillingErrorDetailsMessage(billingErrorDetails)
        // The log level follows isMajorError. For example, USER_CANCELLED goes to info, not error.
        if (billingErrorDetails.isMajorError) {
            Log.e(tag, msg)
        } else {
            Log.i(tag, msg)
        }
    }

    // Create a message from the billing error details message and billing error reason.
    private fun getBillingErrorDetailsMessage(
        billingErrorDetails: BillingErrorDetails
    ) =
        if (billingErrorDetails.isMajorError) {
           "Billing error happened: ${billingErrorDetails.debugDetails}"
        } else {
            "Billing minor error happened: ${billingErrorDetails.debugDetails}"
        }
}
