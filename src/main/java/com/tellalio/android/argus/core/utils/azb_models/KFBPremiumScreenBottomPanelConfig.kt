/*
 * Wraps a string-keyed map describing a premium screen's bottom panel and exposes typed, read-only
 * views of it. Each getter looks up its key from the companion object on every access, so nothing
 * is cached and results follow the map's current contents. The text and color getters return their
 * default when an entry is absent or is not a String. buttons turns each nested map into a
 * KFBPremiumScreenButtonConfig, which reads its own keys the same way.
 */
package com.tellalio.android.argus.core.utils.azb_models

import com.tellalio.android.argus.utils.azb_models.AZBObject

class KFBPremiumScreenBottomPanelConfig(hashMap: HashMap<String, Any>): AZBObject(hashMap) {
    val headerTitle: String
        get() {
            return hashMap[HEADER_TITLE] as? String ?: ""
        }
    val headerTitleColor: String
        get() {
            return hashMap[HEADER_TITLE_COLOR] as? String ?: "#FFFFFF"
        }
    val buttonTitle: String
        get() {
            return hashMap[BUTTON_TITLE] as? String ?: ""
        }
    val buttonTitleColor: String
        get() {
            return hashMap[BUTTON_TITLE_COLOR] as? String ?: "#FFFFFF"
        }
    val buttonTitleNoTrial: String
        get() {
            return hashMap[BUTTON_TITLE_NO_TRIAL] as? String ?: ""
        }
    val buttonColor: String
        get() {
            return hashMap[BUTTON_COLOR] as? String ?: "#18AE33"
        }
    val paymentDetailLabel: String
        get() {
            return hashMap[PAYMENT_DETAIL_LABEL] as? String ?: ""
        }

    val buttons: List<KFBPremiumScreenButtonConfig>
        get() {
            // A missing key or a non-List value returns an empty list from the getter itself;
            // otherwise each element is copied into a new HashMap, so every read builds a fresh
            // list of button configs.
            return ((hashMap[BUTTONS] as? List<Map<String, Any>>) ?: return listOf())
                .map { KFBPremiumScreenButtonConfig(HashMap(it)) }
        }

    companion object {
        const val HEADER_TITLE = "header-title"
        const val HEADER_TITLE_COLOR = "header-title-color"
        const val BUTTON_COLOR = "button-color"
        const val BUTTON_TITLE = "button-title"
        const val BUTTON_TITLE_COLOR = "button-title-color"
        const val BUTTON_TITLE_NO_TRIAL = "button-title-no-trial"
        const val PAYMENT_DETAIL_LABEL = "payment-detail-label"
        const val BUTTONS = "buttons"
    }
}
