package com.tellalio.android.argus.calories.model

/**
 * Texts and background colour ("#rrggbb") of a premium banner; any of them may be missing.
 */
data class PremiumBanner(val backgroundColor: String?, val text: String?, val buttonText: String?)
