package com.tellalio.android.argus.education.articles

import android.app.Activity

/** Opens a tapped article from the given screen. */
class ArticleClickListener(private val activity: Activity) {
    fun onArticleClick(article: EduLibArticle) {
        EduLibArticleActivity.start(activity, article)
    }
}
