/*
 * Loads the saved articles from the service each time an observed lifecycle resumes, and publishes
 * the list, the loading flag and clicked articles through LiveData that the fragment observes.
 * Implementing Loadable lets loading visibility be reported straight into loadingLiveData.
 */
package com.tellalio.android.argus.education

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.tellalio.android.argus.common.Loadable
import com.tellalio.android.argus.education.articles.EduLibArticle
import com.tellalio.android.argus.education.articles.SavedArticlesService
import com.tellalio.android.argus.education.articles.SavedArticlesServiceImpl
import com.tellalio.android.argus.utils.logOnError
import com.tellalio.android.argus.utils.withLoading
import com.tellalio.android.argus.utils.framework.DisposableViewModel

/**
 * Saved articles viewmodel.
 */
class EduLibSavedArticlesViewModel(application: Application) : DisposableViewModel(application),
    LifecycleObserver, Loadable {

    private val savedArticlesService: SavedArticlesService = SavedArticlesServiceImpl()

    val savedArticlesLiveData: MutableLiveData<List<EduLibArticle>> by lazy {
        MutableLiveData()
    }

    val loadingLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }

    val articleScreenNavigation by lazy {
        MutableLiveData<EduLibArticle>()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun refresh() {
        // Passes this view model to withLoading as its Loadable, so any setLoadingVisible calls it
        // makes end up in loadingLiveData.
        val single = savedArticlesService.loadSavedArticles()
            .withLoading(this)
        val disposable = single.subscribe(
            {
                // setValue must run on the main thread, so this relies on the single delivering
                // its result there.
                savedArticlesLiveData.value = it
            },
            logOnError
        )
        // A new subscription is created and registered on every resume, and failures only reach
        // logOnError, leaving the previous list in place.
        disposeOnDetach(disposable)
    }

    override fun setLoadingVisible(isVisible: Boolean) {
        loadingLiveData.value = isVisible
    }

    fun onArticleClick(article: EduLibArticle) {
        // The fragment observes this value and opens the article screen with it.
        articleScreenNavigation.value = article
    }
}
