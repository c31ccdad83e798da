package com.tellalio.android.argus.ads

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.tellalio.android.argus.utils.Asserts

/**
 * Only for failed results; an OK response trips the assertion before any conversion happens.
 */
fun BillingResult.toBillingErrorDetails(): BillingErrorDetails {
    Asserts.assertTrue("We cannot convert billing result with OK response to an error", responseCode != BillingClient.BillingResponseCode.OK)
    return createBillingErrorDetails(responseCode, debugMessage)
}

/**
 * Maps each listed billing response code to its matching reason; any other code becomes UNKNOWN.
 * The debug message is passed through unchanged as details.
 */
private fun createBillingErrorDetails(responseCode: Int, details: String): BillingErrorDetails {
    val billingErrorReason = when (responseCode) {
        BillingClient.BillingResponseCode.ERROR -> BillingErrorReason.ERROR
        BillingClient.BillingResponseCode.USER_CANCELED -> BillingErrorReason.USER_CANCELLED
        BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> BillingErrorReason.SERVICE_UNAVAILABLE
        BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> BillingErrorReason.BILLING_UNAVAILABLE
        BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> BillingErrorReason.ITEM_UNAVAILABLE
        BillingClient.BillingResponseCode.DEVELOPER_ERROR -> BillingErrorReason.DEVELOPER_ERROR
        BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> BillingErrorReason.ITEM_NOT_OWNED
        BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> BillingErrorReason.ITEM_ALREADY_OWNED
        BillingClient.BillingResponseCode.SERVICE_TIMEOUT -> BillingErrorReason.SERVICE_TIMEOUT
        BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> BillingErrorReason.SERVICE_DISCONNECTED
        BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> BillingErrorReason.FEATURE_NOT_SUPPORTED
        else -> BillingErrorReason.UNKNOWN
    }
    return BillingErrorDetails(billingErrorReason, details)
}
