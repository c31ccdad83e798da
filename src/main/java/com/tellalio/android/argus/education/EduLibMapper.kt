/*
 * Declares the conversion of raw library file entries into screen models: whole categories, plain
 * article lists, tags, and the header plus list of one course.
 */
package com.tellalio.android.argus.education

import com.tellalio.android.argus.education.api.EduLibApiArticle
import com.tellalio.android.argus.education.api.EduLibApiAuthor
import com.tellalio.android.argus.education.api.EduLibApiCategory
import com.tellalio.android.argus.education.api.EduLibApiCourse
import com.tellalio.android.argus.education.api.EduLibApiTag
import com.tellalio.android.argus.education.articles.EduLibArticle
import com.tellalio.android.argus.education.articles.EduLibArticleListMetadata
import com.tellalio.android.argus.education.articles.EduLibTag

/** Joins the library files (linked by id) into what the screens show. */
interface EduLibMapper {
    /**
     * Takes every file's entries at once because categories reference courses, which reference
     * articles, which in turn reference authors and tags.
     */
    fun map(
        categories: List<EduLibApiCategory>,
        authors: List<EduLibApiAuthor>,
        articles: List<EduLibApiArticle>,
        courses: List<EduLibApiCourse>,
        tags: List<EduLibApiTag>,
        isUserPremium: Boolean
    ): List<EduLibArticleCategory>

    fun mapArticles(
        authors: List<EduLibApiAuthor>,
        articles: List<EduLibApiArticle>,
        tags: List<EduLibApiTag>,
        isUserPremium: Boolean
    ): List<EduLibArticle>

    fun mapTags(tags: List<EduLibApiTag>): List<EduLibTag>

    /**
     * Works from an already mapped course, not from raw entries.
     */
    fun mapToMetadata(course: EduLibCourse): EduLibArticleListMetadata
}
