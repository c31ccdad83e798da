package com.tellalio.android.argus.fitnessbuddy.exercises

/** Holds the GetCheckins the application sets at start. */
object CheckinDataHolder {
    private var current: GetCheckins? = null

    val provider: GetCheckins
        get() = current ?: throw IllegalStateException("No GetCheckins provider has been set")

    @JvmStatic
    fun setProvider(provider: GetCheckins) {
        current = provider
    }
}
