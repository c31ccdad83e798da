package com.tellalio.android.argus.api.model

/**
 * A batch of cached analytics events, as their JSON array text.
 */
data class EventsPostRequest(val events: String)
