package com.tellalio.android.argus.heart_rate_details

import com.tellalio.android.argus.education.articles.EduLibArticle
import com.tellalio.android.argus.education.articles.EduLibTag

/** Builds the articles carousel of a tag. */
interface ArticlesCarouselMapper {
    fun map(tag: EduLibTag, articles: List<EduLibArticle>): ArticlesCarouselMetadata
}

/**
 * The carousel shows the first [MAX_ARTICLES] articles of the tag, then a "see more" page when
 * the tag has more. It is titled with the tag's course title.
 */
class ArticlesCarouselMapperImpl : ArticlesCarouselMapper {

    override fun map(tag: EduLibTag, articles: List<EduLibArticle>): ArticlesCarouselMetadata {
        val tagged = articles.filter { article -> article.tags.any { it == tag } }
        val items = mutableListOf<ArticlesCarouselItem>()
        tagged.take(MAX_ARTICLES).mapTo(items) { ArticlesCarouselArticleItem(it) }
        if (tagged.size > MAX_ARTICLES) {
            items.add(ArticlesCarouselSeeMoreItem(tag, tagged))
        }
        return ArticlesCarouselMetadata(tag.courseTitle, items)
    }

    companion object {
        const val MAX_ARTICLES = 3
    }
}
