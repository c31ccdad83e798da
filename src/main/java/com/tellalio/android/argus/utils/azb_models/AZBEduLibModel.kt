package com.tellalio.android.argus.utils.azb_models

/**
 * Settings of the education library: whether it is on, and where each of its JSON files is.
 */
data class AZBEduLibModel(
    val isEnabled: Boolean?,
    val coursesUrl: String?,
    val categoriesUrl: String?,
    val articlesUrl: String?,
    val authorsUrl: String?,
    val tagsUrl: String?
)
