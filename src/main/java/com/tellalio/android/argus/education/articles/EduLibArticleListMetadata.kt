package com.tellalio.android.argus.education.articles

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the article list screen shows: the header (title in its color, subtitle, image) and the
 * articles.
 */
@Parcelize
data class EduLibArticleListMetadata(
    val title: String,
    val titleColor: Int,
    val subtitle: String,
    val image: String?,
    val items: List<EduLibArticle>
) : Parcelable
