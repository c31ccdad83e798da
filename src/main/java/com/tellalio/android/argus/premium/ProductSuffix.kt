package com.tellalio.android.argus.premium

/**
 * Endings of the subscription product ids that tell their period, e.g.
 * "com.fitnessbuddy.premium.and.1y.trial" is a yearly subscription with a trial.
 */
enum class ProductSuffix(val stringValue: String) {
    MONTHLY(".1m"),
    YEARLY(".1y"),
    MONTHLY_TRIAL(".1m.trial"),
    YEARLY_TRIAL(".1y.trial")
}
