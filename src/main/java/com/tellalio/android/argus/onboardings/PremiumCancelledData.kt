/*
 * Holds the texts and purchase-button map parsed for the premium-cancelled popup.
 */
package com.tellalio.android.argus.onboardings

data class PremiumCancelledData(val headerTitle: String, val headerSubtitle : String, val featureTitle : String, val purchaseData : HashMap<String, Any>, val bottomTitle : String, val bottomSubtitle: String)
