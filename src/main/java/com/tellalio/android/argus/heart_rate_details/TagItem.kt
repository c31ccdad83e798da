package com.tellalio.android.argus.heart_rate_details

import androidx.annotation.ColorRes

/**
 * A tag chip of the measurement. An auto tag is the heart-rate zone the app set; the user's tags
 * have no color.
 */
data class TagItem(
    val text: String,
    @ColorRes val color: Int? = null,
    val isAutoTag: Boolean = false
)
