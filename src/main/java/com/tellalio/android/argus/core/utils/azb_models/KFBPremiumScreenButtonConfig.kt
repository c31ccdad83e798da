/*
 * Reads one premium-screen button's settings from a string-keyed map, such as each element that
 * KFBPremiumScreenBottomPanelConfig.buttons wraps. Each getter looks up its key on every access
 * and returns a String. A missing entry or a value of any other type yields the listed default, so
 * numeric settings such as the trial period or discount amount must be stored as strings to be
 * read.
 */
package com.tellalio.android.argus.core.utils.azb_models

import com.tellalio.android.argus.utils.azb_models.AZBObject

class KFBPremiumScreenButtonConfig(hashMap: HashMap<String, Any>): AZBObject(hashMap) {
    val title: String
        get() {
            return hashMap[TITLE] as? String ?: ""
        }
    val titleColor: String
        get() {
            return hashMap[TITLE_COLOR] as? String ?: "#313945"
        }
    val subtitle: String
        get() {
            return hashMap[SUB_TITLE] as? String ?: ""
        }
    val subtitleColor: String
        get() {
            return hashMap[SUB_TITLE_COLOR] as? String ?: "#828890"
        }
    val price: String
        get() {
            // The backslash escapes Kotlin's template sign, so the default is the literal text
            // $0.00.
            return hashMap[PRICE] as? String ?: "\$0.00"
        }
    val tag: String
        get() {
            return hashMap[TAG] as? String ?: ""
        }
    val buttonUrl: String
        get() {
            return hashMap[BUTTON_URL] as? String ?: ""
        }
    val productId: String
        get() {
            return hashMap[PRODUCT_ID] as? String ?: ""
        }
    val borderColor: String
        get() {
            return hashMap[BORDER_COLOR] as? String ?: "#2576AC"
        }
    val discountAmount: String
        get() {
            // Unlike KFBPremiumScreenDataConfig, whose discount amount defaults to an empty
            // string, this one gives "50" when the entry is absent or not a String.
            return hashMap[DISCOUNT_AMOUNT] as? String ?: "50"
        }
    val trialPeriod: String
        get() {
            // A number stored under this key fails the String cast, so a map holding 7 gives "0",
            // not "7".
            return hashMap[TRIAL_PERIOD] as? String ?: "0"
        }
    val lto: String
        get() {
            return hashMap[LTO] as? String ?: ""
        }
    val perMonth: String
        get() {
            return hashMap[PER_MONTH] as? String ?: ""
        }
    val offerPriceLabel: String
        get() {
            return hashMap[OFFER_PRICE_LABEL] as? String ?: ""
        }
    val infoLabel: String
        get() {
            return hashMap[INFO_LABEL] as? String ?: ""
        }
    val discountLabel: String
        get() {
            return hashMap[DISCOUNT_LABEL] as? String ?: ""
        }

    companion object {
        const val TITLE = "title"
        const val TITLE_COLOR = "title-color"
        /**
         * The text key is spelled sub-title while its color key is subtitle-color; a map must use
         * each spelling exactly, or the default is returned.
         */
        const val SUB_TITLE = "sub-title"
        const val SUB_TITLE_COLOR = "subtitle-color"
        const val PRICE = "price"
        const val TAG = "tag"
        const val BUTTON_URL = "button-url"
        /**
         * This key is camel case, unlike the hyphenated keys around it, and the same string is
         * used by KFBPremiumScreenDataConfig.
         */
        const val PRODUCT_ID = "productId"
        const val BORDER_COLOR = "border-color"
        const val DISCOUNT_AMOUNT = "discount-amount"
        const val TRIAL_PERIOD = "trial-period"
        const val LTO = "lto"
        const val PER_MONTH = "per-month"
        const val OFFER_PRICE_LABEL = "offer-price-label"
        const val INFO_LABEL = "info-label"
        const val DISCOUNT_LABEL = "discount-label"
    }
}
