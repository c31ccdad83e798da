package com.tellalio.android.argus.ads

import com.tellalio.android.argus.R
import com.tellalio.android.argus.check_ins.StringProvider

/**
 * Represents error that happened during the billing operation.
 * @property reason A small code that shows the reason for the billing error.
 * @property debugDetails Further debug details in case the reason which was provided is not enough.
 * @property createUserMessage Creates a user friendly message out of the error details.
 * @property isMajorError indicates if the reason counts as a major billing error.
 */
data class BillingErrorDetails(
    val reason: com.tellalio.android.argus.ads.BillingErrorReason,
    val debugDetails: String? = null
) {

    /**
     * Computed once at construction. Reasons not listed here (BILLING_UNAVAILABLE,
     * ITEM_ALREADY_OWNED, ITEM_NOT_OWNED, USER_CANCELLED, USER_NOT_LOGGED_IN, IDENTIFIER_WAS_NULL)
     * count as minor, and PaymentLogger logs them at info level. A new reason is minor unless it
     * is added here.
     */
    val isMajorError =  (
            reason == BillingErrorReason.ERROR
                    || reason == BillingErrorReason.DEVELOPER_ERROR
                    || reason == BillingErrorReason.TELLALIO_API_ERROR
                    || reason == BillingErrorReason.FEATURE_NOT_SUPPORTED
                    || reason == BillingErrorReason.ITEM_UNAVAILABLE
                    || reason == BillingErrorReason.SERVICE_DISCONNECTED
                    || reason == BillingErrorReason.SERVICE_TIMEOUT
                    || reason == BillingErrorReason.SERVICE_UNAVAILABLE
                    || reason == BillingErrorReason.UNKNOWN
                    )

    /**
     * The when is an expression with no else branch, so adding a BillingErrorReason will not
     * compile until a message is mapped here.
     */
    fun createUserMessage() = when (reason) {
        BillingErrorReason.BILLING_UNAVAILABLE -> StringProvider.getString(R.string.billing_unavailable)
        BillingErrorReason.DEVELOPER_ERROR -> StringProvider.getString(R.string.billing_developer_error)
        BillingErrorReason.ERROR -> StringProvider.getString(R.string.billing_general_error)
        BillingErrorReason.FEATURE_NOT_SUPPORTED -> StringProvider.getString(R.string.billing_feature_not_supported)
        BillingErrorReason.ITEM_ALREADY_OWNED -> StringProvider.getString(R.string.billing_item_already_owned)
        BillingErrorReason.ITEM_NOT_OWNED -> StringProvider.getString(R.string.billing_item_not_owned)
        BillingErrorReason.ITEM_UNAVAILABLE -> StringProvider.getString(R.string.billing_item_unavailable)
        BillingErrorReason.SERVICE_DISCONNECTED -> StringProvider.getString(R.string.billing_service_disconnected)
        BillingErrorReason.SERVICE_TIMEOUT -> StringProvider.getString(R.string.billing_service_timeout)
        BillingErrorReason.SERVICE_UNAVAILABLE -> StringProvider.getString(R.string.billing_service_currently_unavailable)
        BillingErrorReason.USER_CANCELLED -> StringProvider.getString(R.string.billing_user_cancelled)
        BillingErrorReason.UNKNOWN -> StringProvider.getString(R.string.billing_unknown_error)
        BillingErrorReason.TELLALIO_API_ERROR -> StringProvider.getString(R.string.errorMessage)
        BillingErrorReason.USER_NOT_LOGGED_IN -> StringProvider.getString(R.string.billing_user_not_logged_in)
        BillingErrorReason.IDENTIFIER_WAS_NULL -> StringProvider.getString(R.string.billing_identifier_null)
    }

    override fun toString(): String {
        // Null and empty debugDetails both drop the details part. SERVICE_TIMEOUT with "x" gives
        // "reason= SERVICE_TIMEOUT details= x", and with null gives "reason= SERVICE_TIMEOUT "
        // with a trailing space.
        val details = if (debugDetails?.isNotEmpty() == true) "details= ${debugDetails}" else ""
        return "reason= ${reason} $details"
    }
}
