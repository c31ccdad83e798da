/*
 * An article's author, made parcelable by the Parcelize plugin.
 */
package com.tellalio.android.argus.education.articles

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EduLibArticleAuthor(
    val name: String,
    val bio: String,
    val imageUrl: String?
) : Parcelable
