package com.tellalio.android.argus.heart_rate_details

import com.tellalio.android.argus.education.articles.EduLibArticle
import com.tellalio.android.argus.education.articles.EduLibTag

/**
 * A page of the articles carousel. [viewType] picks the page layout: 0 article, 1 "see more".
 */
sealed class ArticlesCarouselItem(val viewType: Int, val image: String)

/** One article, with its author. */
class ArticlesCarouselArticleItem(val article: EduLibArticle) :
    ArticlesCarouselItem(0, article.imageUrl.orEmpty()) {
    val title: String get() = article.title
    val authorImage: String? get() = article.author.imageUrl
    val authorName: String get() = article.author.name
    val authorBio: String get() = article.author.bio
}

/** The last page: opens the list of all articles of the tag. */
class ArticlesCarouselSeeMoreItem(val tag: EduLibTag, val articles: List<EduLibArticle>) :
    ArticlesCarouselItem(1, tag.imageUrl.orEmpty())

/** The carousel's title and pages. */
data class ArticlesCarouselMetadata(val title: String, val items: List<ArticlesCarouselItem>)
