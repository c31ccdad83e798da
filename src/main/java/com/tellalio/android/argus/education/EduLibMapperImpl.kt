/*
 * Turns raw library entries into screen models by indexing each referenced list by id and
 * resolving every id list through those indexes. map builds categories from courses and reuses
 * mapArticles for their articles, and mapArticles attaches authors and tags. parseColor turns hex
 * strings into color ints. The class has no fields, so calls share no state.
 */
package com.tellalio.android.argus.education

import android.graphics.Color
import com.tellalio.android.argus.education.api.EduLibApiArticle
import com.tellalio.android.argus.education.api.EduLibApiAuthor
import com.tellalio.android.argus.education.api.EduLibApiCategory
import com.tellalio.android.argus.education.api.EduLibApiCourse
import com.tellalio.android.argus.education.api.EduLibApiTag
import com.tellalio.android.argus.education.articles.EduLibArticle
import com.tellalio.android.argus.education.articles.EduLibArticleAuthor
import com.tellalio.android.argus.education.articles.EduLibArticleListMetadata
import com.tellalio.android.argus.education.articles.EduLibTag

/**
 * Ids that point at nothing are skipped. Premium articles are left out for users without premium;
 * premium courses stay listed (locked) so that tapping them offers premium.
 */
class EduLibMapperImpl : EduLibMapper {

    override fun map(
        categories: List<EduLibApiCategory>,
        authors: List<EduLibApiAuthor>,
        articles: List<EduLibApiArticle>,
        courses: List<EduLibApiCourse>,
        tags: List<EduLibApiTag>,
        isUserPremium: Boolean
    ): List<EduLibArticleCategory> {
        // Maps every article with true so that premium ones stay in the index; the per-course
        // filter below then applies the user's real status. Example: a premium course holding free
        // A and premium B gives a user without premium the articles [A] and locked true, and a
        // premium user [A, B] and unlocked.
        val articlesById = mapArticles(authors, articles, tags, true).associateBy { it.id }
        // With duplicate ids the last entry wins, since associateBy keeps the last value per key.
        val coursesById = courses.associateBy { it.id }
        // Categories keep file order, and each course keeps the order of its category's courseIds;
        // a null title becomes an empty string.
        return categories.map { category ->
            EduLibArticleCategory(
                category.id,
                category.title.orEmpty(),
                category.courseIds.orEmpty().mapNotNull { coursesById[it] }.map { course ->
                    val isPremium = course.isPremium == true
                    EduLibCourse(
                        course.id,
                        course.title.orEmpty(),
                        parseColor(course.titleColor),
                        course.description.orEmpty(),
                        course.imageUrl,
                        course.articleIds.orEmpty().mapNotNull { articlesById[it] }
                            .filter { isUserPremium || !it.isPremium },
                        isPremium && !isUserPremium
                    )
                }
            )
        }
    }

    override fun mapArticles(
        authors: List<EduLibApiAuthor>,
        articles: List<EduLibApiArticle>,
        tags: List<EduLibApiTag>,
        isUserPremium: Boolean
    ): List<EduLibArticle> {
        val authorsById = authors.associateBy { it.id }
        val tagsById = tags.associateBy { it.id }
        // A missing isPremium counts as free, so only an explicit true is filtered out for users
        // without premium.
        return articles
            .filter { isUserPremium || it.isPremium != true }
            .map { article ->
                val author = authorsById[article.authorId]
                // An unknown authorId gives an author with empty name and bio and no image, rather
                // than dropping the article.
                EduLibArticle(
                    article.id,
                    article.title.orEmpty(),
                    EduLibArticleAuthor(author?.name.orEmpty(), author?.bio.orEmpty(), author?.imageUrl),
                    article.imageUrl,
                    article.content.orEmpty(),
                    mapTags(article.tagIds.orEmpty().mapNotNull { tagsById[it] }),
                    article.isPremium == true
                )
            }
    }

    override fun mapTags(tags: List<EduLibApiTag>): List<EduLibTag> =
        tags.map { tag ->
            EduLibTag(tag.id, tag.name, tag.courseTitle.orEmpty(), parseColor(tag.courseTitleColor), tag.imageUrl)
        }

    /**
     * Uses the course's already filtered articles as the list items and its description as the
     * subtitle.
     */
    override fun mapToMetadata(course: EduLibCourse): EduLibArticleListMetadata =
        EduLibArticleListMetadata(course.title, course.titleColor, course.description, course.image, course.articles)

    /** "#RRGGBB" or "#AARRGGBB"; black when missing or malformed. */
    private fun parseColor(color: String?): Int =
        try {
            // Color.parseColor throws IllegalArgumentException on an unknown string, so "#1E88E5"
            // gives its color int while "1E88E5" falls to black.
            if (color.isNullOrEmpty()) Color.BLACK else Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            Color.BLACK
        }
}
