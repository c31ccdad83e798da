/*
 * Loads the education library's article categories for the current user profile, and turns
 * category taps into navigation events exposed through LiveData. The lifecycle hooks and the click
 * handler each get a UserProfile from the repository. The hooks then reload the categories through
 * the service, and the click handler chooses between the article list and the premium screen.
 * Every subscription is handed to disposeOnDetach, and the loading state reaches the view through
 * setLoadingVisible.
 */
package com.tellalio.android.argus.education

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.api.model.isPremium
import com.tellalio.android.argus.authentication.UserProfileRepository
import com.tellalio.android.argus.authentication.UserProfileRepositoryImpl
import com.tellalio.android.argus.common.Loadable
import com.tellalio.android.argus.education.articles.EduLibArticleListMetadata
import com.tellalio.android.argus.utils.Log
import com.tellalio.android.argus.utils.framework.DisposableViewModel
import com.tellalio.android.argus.utils.ioSingle
import com.tellalio.android.argus.utils.logOnError
import com.tellalio.android.argus.utils.withLoading

class EduLibDiscoverViewModel(application: Application) : DisposableViewModel(application), LifecycleObserver,
    Loadable {

    private val educationService: EduLibService = EduLibServiceImpl()
    private val userRepository: UserProfileRepository = UserProfileRepositoryImpl()
    private val eduLibMapper: EduLibMapper = EduLibMapperImpl()

    val articleTopicListLiveData: MutableLiveData<List<EduLibArticleCategory>> by lazy {
        MutableLiveData<List<EduLibArticleCategory>>()
    }
    val loadingLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }
    val articleListScreenNavigation: MutableLiveData<EduLibArticleListMetadata?> by lazy {
        MutableLiveData<EduLibArticleListMetadata?>()
    }
    val premiumScreenNavigation: MutableLiveData<Any?> by lazy {
        MutableLiveData<Any?>()
    }

    /**
     * On creation it subscribes to profile changes, so every later profile emission reloads the
     * categories without waiting for a resume.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun init() {
        userRepository.userProfileChanges().subscribe({
            refresh(it)
        }, logOnError).also {
            disposeOnDetach(it)
        }
    }

    /**
     * Runs on every resume with a one-shot user fetch, so the categories are reloaded even when
     * the profile has not changed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun refresh() {
        userRepository.getUser().subscribe({
            refresh(it)
        }, logOnError).also {
            disposeOnDetach(it)
        }
    }

    fun refresh(userProfile: UserProfile) {
        Log.d(LOG_TAG, "refreshing EduLib discover data")
        // The category request runs through ioSingle and withLoading, which receives this
        // Loadable, and each result replaces the whole list in articleTopicListLiveData.
        educationService.provideArticleCategories(userProfile)
            .ioSingle()
            .withLoading(this)
            .subscribe({
                articleTopicListLiveData.value = it
            }, logOnError).also {
                disposeOnDetach(it)
            }
    }

    /**
     * Receives the loading state and writes it straight to loadingLiveData, where the view can
     * show or hide progress.
     */
    override fun setLoadingVisible(visible: Boolean) {
        loadingLiveData.value = visible
    }

    fun onArticleCategoryClick(articleTopic: EduLibCourse) {
        userRepository.getUser()
            .subscribe({
                // premium topics open only for premium users, others get the premium screen
                if (articleTopic.isPremium) {
                    if (it.isPremium()) {
                        launchArticleListScreen(articleTopic)
                    } else {
                        // A fresh Any instance is posted, so each blocked tap emits a new
                        // navigation value.
                        premiumScreenNavigation.value = Any()
                    }
                } else {
                    launchArticleListScreen(articleTopic)
                }
            }, logOnError).also {
                disposeOnDetach(it)
            }
    }

    /**
     * Maps the course into EduLibArticleListMetadata and publishes it as the article list
     * navigation target.
     */
    internal fun launchArticleListScreen(articleTopic: EduLibCourse) {
        articleListScreenNavigation.value = eduLibMapper.mapToMetadata(articleTopic)
    }

    companion object {
        private const val LOG_TAG = "EduLibDiscoverViewModel"
    }
}
