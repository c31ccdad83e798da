package com.tellalio.android.argus.api.model

/**
 * Texts of the questionnaire's start screen.
 */
data class GlucoseGetStartedModel(
    val title: String? = null,
    val description: String? = null
)
