/*
 * Bundles the premium screen's bottom panel, data entries and discount panel; SerializedName maps
 * the hyphenated JSON keys for Gson.
 */
package com.tellalio.android.argus.core.utils.azb_models

import com.google.gson.annotations.SerializedName

data class PremiumConfig(
    @SerializedName("bottom-panel") val bottomPanel: KFBPremiumScreenBottomPanelConfig,
    val data: ArrayList<KFBPremiumScreenDataConfig>,
    @SerializedName("discount-panel") val discountPanel: KFBPremiumScreenDiscountPanelConfig
)
