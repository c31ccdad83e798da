package com.tellalio.android.argus.core.utils.azb_models

/**
 * Kinds of component a premium screen data entry can contain.
 */
enum class PremiumScreenDataConfigType {
    /**
     * Component contains a pre-header
     */
    PHEADER,

    /**
     * Component contains a limited time offer
     */
    LTO,

    /**
     * Component contains trial info
     */
    TRIALINFO,

    /**
     * Component contains other options
     */
    OTHER_OPTIONS;
}
