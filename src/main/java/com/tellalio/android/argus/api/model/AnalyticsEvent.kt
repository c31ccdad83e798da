package com.tellalio.android.argus.api.model

import com.google.gson.JsonObject

/**
 * An analytics event for the app's own event tracking: name, time and optional details.
 */
data class AnalyticsEvent(val event: String, val timestamp: Long = System.currentTimeMillis()) {
    var details: JsonObject? = null
}
