package com.tellalio.android.argus.events

import com.google.gson.JsonObject

/**
 * Records named analytics events, optionally with a JSON details object.
 */
interface EventTracker {
    fun track(event: String)

    fun track(event: String, details: JsonObject?)
}
