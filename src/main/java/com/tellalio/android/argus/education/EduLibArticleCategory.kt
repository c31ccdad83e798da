package com.tellalio.android.argus.education

/** A titled row of courses on the discover screen. */
data class EduLibArticleCategory(
    val id: String?,
    val title: String,
    val courses: List<EduLibCourse>
)
