package com.tellalio.android.argus.api.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One question of the client (health) questionnaire: how it is asked ([type] "text", "textview",
 * "picker", "single" or "multiple"), where its answer goes ([serverKey], and the user profile when
 * [userProfile]) and the answer given so far ([answerKey]). A question may only apply when another
 * question ([dependantQuestionId]) was answered with one of [dependantOptionIDs].
 */
@Parcelize
data class GlucoseQuestion(
    val id: String = "",
    val type: String = "",
    val title: String = "",
    val question: String = "",
    val placeholderText: String? = null,
    val pickerKey: String? = null,
    val layout: String? = null,
    val userProfile: Boolean = false,
    val options: ArrayList<GlucoseQuestionOption> = ArrayList(),
    val dependantQuestionId: String? = null,
    val dependantOptionIDs: List<String>? = null,
    var serverKey: String = "",
    var answerKey: String = ""
) : Parcelable {

    /** Takes a stored answer as the question's current answer. */
    fun functionOfKotlin(answer: String) {
        answerKey = answer
    }
}
