package com.tellalio.android.argus.paid

/**
 * Remembers whether this build is the paid edition of the app, as decided once at start-up by the
 * paid-features policy. Nothing else can turn the flag on.
 */
object PaidFeaturesHelper {

    @Volatile
    private var paidApp = false

    @JvmStatic
    fun initialize(isPaidVersion: Boolean) {
        paidApp = isPaidVersion
    }

    @JvmStatic
    fun isPaidApp(): Boolean = paidApp
}
