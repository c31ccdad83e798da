/*
 * Exposes the settings of one premium-screen content section from a string-keyed map: texts and
 * colors for the header, buddies and star-rating labels, the price and discount labels, three
 * numbered steps, the other-offers button, and the terms and privacy links. Each getter looks up
 * its key on every access, with no caching. A missing or non-String value falls back to "#FFFFFF"
 * for colors and to an empty string for every other field. contentType is the only getter that
 * interprets its value, turning a code string into a PremiumScreenDataConfigType; all the others
 * pass their string through unchanged.
 */
package com.tellalio.android.argus.core.utils.azb_models

import com.tellalio.android.argus.utils.azb_models.AZBObject

class KFBPremiumScreenDataConfig(hashMap: HashMap<String, Any>): AZBObject(hashMap) {
    /**
     * These use the same header-title keys as KFBPremiumScreenBottomPanelConfig, so one map
     * holding them gives the same header through either class.
     */
    val headerTitle: String
        get() {
            return hashMap[HEADER_TITLE] as? String ?: ""
        }
    val headerTitleColor: String
        get() {
            return hashMap[HEADER_TITLE_COLOR] as? String ?: "#FFFFFF"
        }
    val buddiesLabel: String
        get() {
            return hashMap[BUDDIES_LABEL] as? String ?: ""
        }
    val buddiesLabelColor: String
        get() {
            return hashMap[BUDDIES_LABEL_COLOR] as? String ?: "#FFFFFF"
        }
    val starRatingLabel: String
        get() {
            return hashMap[STAR_RATING_LABEL] as? String ?: ""
        }
    val starRatingLabelColor: String
        get() {
            return hashMap[STAR_RATING_LABEL_COLOR] as? String ?: "#FFFFFF"
        }

    /**
     * The value is recomputed on every read and is never null, because each path ends in a
     * PremiumScreenDataConfigType.
     */
    val contentType: PremiumScreenDataConfigType
        get() {
            // A missing key, or a non-string value such as a number, leaves data null, so the let
            // block is skipped.
            val data = hashMap[CONTENT_TYPE] as? String
            // The inner data shadows the outer one with the same non-null value, and because let
            // is inline, the return inside it leaves the getter. Matching is exact and
            // case-sensitive: "KFBPREMIUMLTO" gives LTO, "KFBPREMIUMHEADER" gives PHEADER and
            // "KFBTRIALINFO" gives TRIALINFO, while "KFBPREMIUMPAYMENT" and any other text, such
            // as "kfbpremiumlto", give OTHER_OPTIONS.
            data?.let { data ->
                return when (data) {
                    "KFBPREMIUMLTO" -> PremiumScreenDataConfigType.LTO
                    "KFBPREMIUMHEADER" -> PremiumScreenDataConfigType.PHEADER
                    "KFBTRIALINFO" -> PremiumScreenDataConfigType.TRIALINFO
                    "KFBPREMIUMPAYMENT" -> PremiumScreenDataConfigType.OTHER_OPTIONS
                    else -> PremiumScreenDataConfigType.OTHER_OPTIONS
                }
            }
            // This is reached only when the key is absent or not a String, and it yields the same
            // result as an unknown code, so callers cannot tell those cases apart.
            return PremiumScreenDataConfigType.OTHER_OPTIONS
        }

    val discountLabel: String
        get() {
            return hashMap[DISCOUNT_LABEL] as? String ?: ""
        }
    val discountLabelColor: String
        get() {
            return hashMap[DISCOUNT_LABEL_COLOR] as? String ?: "#FFFFFF"
        }
    val originalPriceLabel: String
        get() {
            return hashMap[ORIGINAL_PRICE_LABEL] as? String ?: ""
        }
    val originalPriceLabelColor: String
        get() {
            return hashMap[ORIGINAL_PRICE_LABEL_COLOR] as? String ?: "#FFFFFF"
        }
    val originalPriceTermLabel: String
        get() {
            return hashMap[ORIGINAL_PRICE_TERM_LABEL] as? String ?: ""
        }
    val originalPriceTermLabelColor: String
        get() {
            return hashMap[ORIGINAL_PRICE_TERM_LABEL_COLOR] as? String ?: "#FFFFFF"
        }
    val offerPriceLabel: String
        get() {
            return hashMap[OFFER_PRICE_LABEL] as? String ?: ""
        }
    val offerPriceLabelColor: String
        get() {
            return hashMap[OFFER_PRICE_LABEL_COLOR] as? String ?: "#FFFFFF"
        }
    val offerPriceTermLabel: String
        get() {
            return hashMap[OFFER_PRICE_TERM_LABEL] as? String ?: ""
        }
    val offerPriceTermLabelColor: String
        get() {
            return hashMap[OFFER_PRICE_TERM_LABEL_COLOR] as? String ?: "#FFFFFF"
        }
    val discountAmount: String
        get() {
            // The default here is an empty string, whereas
            // KFBPremiumScreenButtonConfig.discountAmount defaults to "50".
            return hashMap[DISCOUNT_AMOUNT] as? String ?: ""
        }
    val productId: String
        get() {
            return hashMap[PRODUCT_ID] as? String ?: ""
        }

    /**
     * The three steps repeat one pattern of title, subtitle and their colors, and each key carries
     * the step number, as in step-2-subtitle-color.
     */
    val step1Title: String
        get() {
            return hashMap[STEP_1_TITLE] as? String ?: ""
        }
    val step1TitleColor: String
        get() {
            return hashMap[STEP_1_TITLE_COLOR] as? String ?: "#FFFFFF"
        }
    val step1Subtitle: String
        get() {
            return hashMap[STEP_1_SUBTITLE] as? String ?: ""
        }
    /**
     * The property name says SubTitle, but only the key string step-1-subtitle-color matters for
     * the lookup.
     */
    val step1SubTitleColor: String
        get() {
            return hashMap[STEP_1_SUBTITLE_COLOR] as? String ?: "#FFFFFF"
        }
    val step2Title: String
        get() {
            return hashMap[STEP_2_TITLE] as? String ?: ""
        }
    val step2TitleColor: String
        get() {
            return hashMap[STEP_2_TITLE_COLOR] as? String ?: "#FFFFFF"
        }
    val step2Subtitle: String
        get() {
            return hashMap[STEP_2_SUBTITLE] as? String ?: ""
        }
    val step2SubTitleColor: String
        get() {
            return hashMap[STEP_2_SUBTITLE_COLOR] as? String ?: "#FFFFFF"
        }
    val step3Title: String
        get() {
            return hashMap[STEP_3_TITLE] as? String ?: ""
        }

    val step3TitleColor: String
        get() {
            return hashMap[STEP_3_TITLE_COLOR] as? String ?: "#FFFFFF"
        }
    val step3Subtitle: String
        get() {
            return hashMap[STEP_3_SUBTITLE] as? String ?: ""
        }
    val step3SubTitleColor: String
        get() {
            return hashMap[STEP_3_SUBTITLE_COLOR] as? String ?: "#FFFFFF"
        }
    val otherOffersButtonTitle: String
        get() {
            return hashMap[OTHER_OFFERS_BUTTON_TITLE] as? String ?: ""
        }
    val otherOffersButtonTitleColor: String
        get() {
            return hashMap[OTHER_OFFERS_BUTTON_TITLE_COLOR] as? String ?: "#FFFFFF"
        }

    val termsTitle: String
        get() {
            return hashMap[TERMS_TITLE] as? String ?: ""
        }
    val termsTitleColor: String
        get() {
            return hashMap[TERMS_TITLE_COLOR] as? String ?: "#FFFFFF"
        }
    /**
     * Link strings are returned as stored, without parsing; an absent entry gives an empty string
     * rather than null.
     */
    val termsUrl: String
        get() {
            return hashMap[TERMS_URL] as? String ?: ""
        }
    val privacyTitle: String
        get() {
            return hashMap[PRIVACY_TITLE] as? String ?: ""
        }
    val privacyTitleColor: String
        get() {
            return hashMap[PRIVACY_TITLE_COLOR] as? String ?: "#FFFFFF"
        }
    val privacyUrl: String
        get() {
            return hashMap[PRIVACY_URL] as? String ?: ""
        }
    val sectionHeight: String
        get() {
            // The height is kept as text, so a numeric value such as 120 fails the String cast and
            // gives "" rather than "120".
            return hashMap[SECTION_HEIGHT] as? String ?: ""
        }


    /**
     * The keys are public constants, so code that builds these maps can use the same spellings.
     * HEADER_TITLE, HEADER_TITLE_COLOR, DISCOUNT_LABEL, OFFER_PRICE_LABEL, DISCOUNT_AMOUNT and
     * PRODUCT_ID share their strings with the bottom-panel or button configs.
     */
    companion object {
        const val HEADER_TITLE = "header-title"
        const val HEADER_TITLE_COLOR = "header-title-color"
        const val BUDDIES_LABEL = "buddies-label"
        const val BUDDIES_LABEL_COLOR = "buddies-label-color"
        const val STAR_RATING_LABEL = "star-rating-label"
        const val STAR_RATING_LABEL_COLOR = "star-rating-label-color"
        /**
         * The value under this key is a code that contentType interprets, not text for display.
         */
        const val CONTENT_TYPE = "content-type"
        const val DISCOUNT_LABEL = "discount-label"
        const val DISCOUNT_LABEL_COLOR = "discount-label-color"
        const val ORIGINAL_PRICE_LABEL = "original-price-label"
        const val ORIGINAL_PRICE_LABEL_COLOR = "original-price-label-color"
        const val ORIGINAL_PRICE_TERM_LABEL = "original-price-term-label"
        const val ORIGINAL_PRICE_TERM_LABEL_COLOR = "original-price-term-label-color"
        const val OFFER_PRICE_LABEL = "offer-price-label"
        const val OFFER_PRICE_LABEL_COLOR = "offer-price-label-color"
        const val OFFER_PRICE_TERM_LABEL = "offer-price-term-label"
        const val OFFER_PRICE_TERM_LABEL_COLOR = "offer-price-term-label-color"
        const val DISCOUNT_AMOUNT = "discount-amount"
        const val PRODUCT_ID = "productId"
        const val STEP_1_TITLE = "step-1-title"
        const val STEP_1_TITLE_COLOR = "step-1-title-color"
        const val STEP_1_SUBTITLE = "step-1-subtitle"
        const val STEP_1_SUBTITLE_COLOR = "step-1-subtitle-color"
        const val STEP_2_TITLE = "step-2-title"
        const val STEP_2_TITLE_COLOR = "step-2-title-color"
        const val STEP_2_SUBTITLE = "step-2-subtitle"
        const val STEP_2_SUBTITLE_COLOR = "step-2-subtitle-color"
        const val STEP_3_TITLE = "step-3-title"
        const val STEP_3_TITLE_COLOR = "step-3-title-color"
        const val STEP_3_SUBTITLE = "step-3-subtitle"
        const val STEP_3_SUBTITLE_COLOR = "step-3-subtitle-color"
        const val OTHER_OFFERS_BUTTON_TITLE = "other-offers-button-title"
        const val OTHER_OFFERS_BUTTON_TITLE_COLOR = "other-offers-button-title-color"
        const val TERMS_TITLE = "terms-title"
        const val TERMS_TITLE_COLOR = "terms-title-color"
        const val TERMS_URL = "terms-url"
        const val PRIVACY_TITLE = "privacy-title"
        const val PRIVACY_TITLE_COLOR = "privacy-title-color"
        const val PRIVACY_URL = "privacy-url"
        const val SECTION_HEIGHT = "section-height"
    }
}
