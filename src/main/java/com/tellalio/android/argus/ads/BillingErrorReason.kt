package com.tellalio.android.argus.ads

/**
 * Types of errors that could happen during the billing operation.
 */
enum class BillingErrorReason {
    /**
     * Every value needs a branch in BillingErrorDetails.createUserMessage and a decision about
     * whether it belongs in isMajorError.
     */
    BILLING_UNAVAILABLE,
    DEVELOPER_ERROR,
    ERROR,
    FEATURE_NOT_SUPPORTED,
    ITEM_ALREADY_OWNED,
    ITEM_NOT_OWNED,
    ITEM_UNAVAILABLE,
    SERVICE_DISCONNECTED,
    SERVICE_TIMEOUT,
    SERVICE_UNAVAILABLE,
    USER_CANCELLED,
    UNKNOWN,
    TELLALIO_API_ERROR,
    USER_NOT_LOGGED_IN,
    IDENTIFIER_WAS_NULL
}
