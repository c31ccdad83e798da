package com.tellalio.android.argus.education.articles

import io.reactivex.Completable
import io.reactivex.Single

/** The articles the user bookmarked, kept on the device. */
interface SavedArticlesService {
    fun saveArticle(article: EduLibArticle): Completable
    fun loadSavedArticles(): Single<List<EduLibArticle>>
    fun removeArticle(article: EduLibArticle): Completable
    fun containsArticle(article: EduLibArticle): Single<Boolean>
}
