/*
 * Feeds one article's fields into LiveData for display and tracks whether the article is in the
 * saved set, which drives a save toggle. The screen calls init(article) first. It fills the title,
 * author, image and content values and asks SavedArticlesService whether the article is already
 * saved. onSaveClick then saves or removes the article through the same service and reports the
 * result with a toast. Every subscription is handed to disposeOnDetach, and both steps share the
 * lateinit article, so calling onSaveClick before init throws
 * UninitializedPropertyAccessException.
 */
package com.tellalio.android.argus.education.articles

import android.app.Application
import android.widget.Toast

import androidx.lifecycle.MutableLiveData

import com.tellalio.android.argus.core.R
import com.tellalio.android.argus.utils.ToastUtils
import com.tellalio.android.argus.utils.framework.DisposableViewModel
import com.tellalio.android.argus.utils.getString
import com.tellalio.android.argus.utils.logOnError

class EduLibArticleViewModel(application: Application) : DisposableViewModel(application) {

    private lateinit var article: EduLibArticle
    /**
     * Built with its default FileDirectory rather than passed in, so this view model always uses
     * that storage.
     */
    private val savedArticlesService: SavedArticlesService = SavedArticlesServiceImpl()

    val titleLiveData by lazy { MutableLiveData<String>() }
    val authorLiveData by lazy { MutableLiveData<EduLibArticleAuthor>() }
    val mainImageLiveData by lazy { MutableLiveData<String>() }
    val contentLiveData by lazy { MutableLiveData<String>() }
    /**
     * Enabled and selected are separate states: enabled is false while a save or remove is
     * running, and selected shows whether the article is stored.
     */
    val saveArticleButtonEnabled by lazy { MutableLiveData<Boolean>() }
    val saveArticleButtonSelected by lazy { MutableLiveData<Boolean>() }

    fun init(article: EduLibArticle) {
        this.article = article
        init()
    }

    private fun init() {
        titleLiveData.value = this.article.title
        authorLiveData.value = this.article.author
        mainImageLiveData.value = this.article.imageUrl
        contentLiveData.value = this.article.content

        disposeOnDetach(
            savedArticlesService.containsArticle(article)
                .subscribe(
                    { saveArticleButtonSelected.value = it }
                ) {
                    // A failed lookup is shown as not saved, so the toggle still offers saving.
                    logOnError(it)
                    saveArticleButtonSelected.value = false
                }
        )
    }

    fun onSaveClick(shouldSave: Boolean) {
        // Disabling first blocks a second tap until one of the callbacks below turns the button
        // back on, whichever way the request ends.
        saveArticleButtonEnabled.value = false
        if (shouldSave) {
            disposeOnDetach(
                savedArticlesService.saveArticle(article)
                    .subscribe(
                        {
                            saveArticleButtonEnabled.value = true
                            saveArticleButtonSelected.value = true
                            ToastUtils.makeInfoToast(
                                getApplication<Application>(),
                                getString(R.string.saved_exclaim),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    ) {
                        // On failure, selected keeps its previous value, so the toggle still shows
                        // the old saved state. Saving an article that is already stored also lands
                        // here, because the service reports a duplicate as an error.
                        ToastUtils.makeErrorToast(
                            getApplication<Application>(),
                            getString(R.string.error_while_saving), Toast.LENGTH_LONG
                        ).show()
                        logOnError(it)
                        saveArticleButtonEnabled.value = true
                    }
            )
        } else {
            disposeOnDetach(
                savedArticlesService.removeArticle(article)
                    .subscribe(
                        {
                            saveArticleButtonEnabled.value = true
                            saveArticleButtonSelected.value = false
                            ToastUtils.makeInfoToast(
                                getApplication<Application>(),
                                getString(R.string.unsaved_exclaim),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    ) {
                        // A remove that does not find the article in a non-empty saved set fails
                        // here and leaves the toggle selected.
                        ToastUtils.makeErrorToast(
                            getApplication<Application>(),
                            getString(R.string.error_while_saving), Toast.LENGTH_LONG
                        ).show()
                        logOnError(it)
                        saveArticleButtonEnabled.value = true
                    }
            )
        }
    }
}
