/*
 * Exposes the discount panel settings held in a hashMap, reading each value by its hyphenated key
 * on every access rather than storing it. A missing or non-String entry falls back to an empty
 * string for text and to a fixed hex string for colors, so no property returns null. The buttons
 * entry becomes a list of KFBPremiumScreenButtonConfig wrappers.
 */
package com.tellalio.android.argus.core.utils.azb_models

import com.tellalio.android.argus.utils.azb_models.AZBObject

class KFBPremiumScreenDiscountPanelConfig(hashMap: HashMap<String, Any?>) : AZBObject(hashMap) {
    companion object {
        const val HEADER_TITLE = "header-title"
        const val HEADER_TITLE_COLOR = "header-title-color"
        const val BUTTON_TITLE = "button-title"
        const val BUTTON_TITLE_COLOR = "button-title-color"
        const val BUTTON_TITLE_NO_TRIAL = "button-title-no-trial"
        const val BUTTON_COLOR = "button-color"
        const val PAYMENT_DETAIL_LABEL = "payment-detail-label"
        const val PAYMENT_DETAIL_LABEL_COLOR = "payment-detail-label-color"
        const val OFFER_TITLE = "offer-title"
        const val HURRY_LABEL = "hurry-label"
        const val DISCOUNT_SHOW_TIMES = "discount-show-times"
        const val BUTTONS = "buttons"
    }

    val headerTitle: String
        get() = this.hashMap[HEADER_TITLE] as? String ?: ""

    /**
     * The `as? String` cast treats a key holding a number or any other non-string value like a
     * missing key, so it gets the default.
     */
    val headerTitleColor: String
        get() = this.hashMap[HEADER_TITLE_COLOR] as? String ?: "#FFFFFF"

    val buttonTitle: String
        get() = this.hashMap[BUTTON_TITLE] as? String ?: ""

    val buttonTitleColor: String
        get() = this.hashMap[BUTTON_TITLE_COLOR] as? String ?: "#FFFFFF"

    val buttonTitleNoTrial: String
        get() = this.hashMap[BUTTON_TITLE_NO_TRIAL] as? String ?: ""

    val buttonColor: String
        get() = this.hashMap[BUTTON_COLOR] as? String ?: "#18AE33"

    val paymentDetailLabel: String
        get() = this.hashMap[PAYMENT_DETAIL_LABEL] as? String ?: ""

    val paymentDetailLabelColor: String
        get() = this.hashMap[PAYMENT_DETAIL_LABEL_COLOR] as? String ?: "#FFFFFF"

    val offerTitle: String
        get() = this.hashMap[OFFER_TITLE] as? String ?: ""

    val hurryLabel: String
        get() = this.hashMap[HURRY_LABEL] as? String ?: ""

    val discountShowTimes: String
        get() = this.hashMap[DISCOUNT_SHOW_TIMES] as? String ?: ""

    val buttons: List<KFBPremiumScreenButtonConfig>
        get() {
            // A missing buttons key, or one whose value is not a list, gives an empty list.
            val buttonsList = this.hashMap[BUTTONS] as? List<*> ?: return emptyList()
            // Each element is cast to a map and copied into a new HashMap, so every read of
            // buttons builds new wrapper objects.
            return buttonsList.map { button ->
                KFBPremiumScreenButtonConfig(HashMap(button as Map<String, Any>))
            }
        }
}
