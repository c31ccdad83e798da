package com.tellalio.android.argus.education.api

/*
 * The entries of the education library JSON files, as served (see EduLibApi). References between
 * files are by id.
 */

/** A section of the discover screen, holding courses. */
data class EduLibApiCategory(
    val id: String? = null,
    val title: String? = null,
    val courseIds: List<String>? = null
)

/** A course: a titled, ordered set of articles. Colors are "#RRGGBB". */
data class EduLibApiCourse(
    val id: String? = null,
    val title: String? = null,
    val titleColor: String? = null,
    val description: String? = null,
    val imageUrl: String? = null,
    val articleIds: List<String>? = null,
    val isPremium: Boolean? = null
)

/** An article; the content is Markdown. */
data class EduLibApiArticle(
    val id: String? = null,
    val title: String? = null,
    val authorId: String? = null,
    val imageUrl: String? = null,
    val content: String? = null,
    val tagIds: List<String>? = null,
    val isPremium: Boolean? = null
)

data class EduLibApiAuthor(
    val id: String? = null,
    val name: String? = null,
    val bio: String? = null,
    val imageUrl: String? = null
)

/** A tag of articles, and the course title under which its articles are listed. */
data class EduLibApiTag(
    val id: String? = null,
    val name: String? = null,
    val courseTitle: String? = null,
    val courseTitleColor: String? = null,
    val imageUrl: String? = null
)
