/*
 * Splits the metadata passed to init into the header and the article list, and turns taps into a
 * navigation value.
 */
package com.tellalio.android.argus.education.articles

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.tellalio.android.argus.utils.framework.DisposableViewModel

/**
 * The article list screen: its header and its articles, from the metadata it was opened with.
 */
class EduLibArticleListViewModel(application: Application) : DisposableViewModel(application) {

    /**
     * Each LiveData is created on first access, so init and observers may come in either order.
     */
    val topViewsLiveData by lazy { MutableLiveData<EduLibArticleListMetadata>() }
    val articleListLiveData by lazy { MutableLiveData<List<EduLibArticle>?>() }
    val articleScreenNavigation by lazy { MutableLiveData<EduLibArticle?>() }

    fun init(metadata: EduLibArticleListMetadata) {
        topViewsLiveData.value = metadata
        articleListLiveData.value = metadata.items
    }

    fun onArticleClick(article: EduLibArticle) {
        articleScreenNavigation.value = article
    }
}
