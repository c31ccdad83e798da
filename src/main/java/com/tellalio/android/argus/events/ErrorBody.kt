package com.tellalio.android.argus.events

/**
 * Details object sent with error events: the error description under "details".
 */
data class ErrorBody(val details: String)
