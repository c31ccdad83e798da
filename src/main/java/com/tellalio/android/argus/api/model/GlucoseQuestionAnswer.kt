package com.tellalio.android.argus.api.model

/**
 * The answer to a questionnaire question: the chosen options (by text) and the typed text.
 */
data class GlucoseQuestionAnswer(
    val questionId: String,
    val optionIds: List<String>,
    val textValue: String
)
