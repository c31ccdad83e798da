package com.tellalio.android.argus.api.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One choice of a questionnaire question, and whether the user picked it.
 */
@Parcelize
data class GlucoseQuestionOption(
    val id: String = "",
    val text: String = "",
    var isSelected: Boolean = false
) : Parcelable
