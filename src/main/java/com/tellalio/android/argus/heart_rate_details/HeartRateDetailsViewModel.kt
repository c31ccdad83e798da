/*
 * Holds the editable state of one heart-rate check-in for a details screen. init must run first,
 * because every other method reads the lateinit checkIn. Zone, tag and note edits write into that
 * shared MutableCheckIn, send it to the sync service and republish the tags through tagsLiveData.
 * Each tag change then picks one tag and loads articles plus the tag catalogue to fill the
 * articles carousel. A delete posts to goBackLiveData once the delete use case calls back.
 */
package com.tellalio.android.argus.heart_rate_details

import android.app.Application

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData

import com.tellalio.android.argus.api.model.ICheckIn
import com.tellalio.android.argus.api.model.MutableCheckIn
import com.tellalio.android.argus.authentication.UserProfileRepository
import com.tellalio.android.argus.authentication.UserProfileRepositoryImpl
import com.tellalio.android.argus.check_ins.DeleteCheckInsUseCase
import com.tellalio.android.argus.check_ins.sync.CheckinSyncServiceAPI
import com.tellalio.android.argus.common.ReportProblemComponent
import com.tellalio.android.argus.education.EduLibService
import com.tellalio.android.argus.education.EduLibServiceImpl
import com.tellalio.android.argus.education.articles.EduLibArticle
import com.tellalio.android.argus.education.articles.EduLibTag
import com.tellalio.android.argus.utils.Log
import com.tellalio.android.argus.utils.framework.DisposableViewModel
import com.tellalio.android.argus.utils.logOnError
import com.tellalio.android.argus.view.RainbowView

import io.reactivex.Single

class HeartRateDetailsViewModel(application: Application) : DisposableViewModel(application),
    LifecycleObserver {

    /**
     * Set only by init. Calling any other public method before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var checkIn: MutableCheckIn

    private val deleteCheckInsUseCase = DeleteCheckInsUseCase()

    /**
     * A LinkedHashSet keeps insertion order, so a zone tag placed at index 0 is shown first, and
     * equal TagItems appear only once.
     */
    val tagsLiveData = MutableLiveData<LinkedHashSet<TagItem>>()
    val goBackLiveData = MutableLiveData<Any>()
    val noteLiveData = MutableLiveData<String>()
    val articlesCarouselLiveData = MutableLiveData<ArticlesCarouselMetadata>()

    private val eduLibService: EduLibService = EduLibServiceImpl()
    private val articlesCarouselMapper: ArticlesCarouselMapper = ArticlesCarouselMapperImpl()
    private val userRepository: UserProfileRepository = UserProfileRepositoryImpl()

    fun init(checkIn: MutableCheckIn) {
        this.checkIn = checkIn
        tagsLiveData.value = createTagItems(checkIn)
        noteLiveData.value = checkIn.note
    }

    /**
     * Null tags give an empty set, so the screen starts with no tags instead of failing.
     */
    private fun createTagItems(checkIn: ICheckIn) =
        LinkedHashSet<TagItem>(
            checkIn.tags?.map { TagItem(it) } ?: listOf()
        )

    private fun createTagItems(tags: List<String>) =
        LinkedHashSet<TagItem>(
            tags.map { TagItem(it) }
        )

    fun onDeleteCheckInMenuClick() {
        deleteCheckInsUseCase.delete(listOf(checkIn)) {
            goBackLiveData.value = Any()
        }
    }

    fun onReportAProblemMenuClick(reportProblemComponent: ReportProblemComponent) {
        reportProblemComponent.report(listOf(checkIn))
    }

    fun onZoneSectionChanged(zoneSection: RainbowView.Section) {
        val currentTags = tagsLiveData.value ?: LinkedHashSet()
        val updatedTags = LinkedHashSet(currentTags)
        // Drop the previous zone tag before putting the new one first
        updatedTags.removeAll { it.isAutoTag || checkIn.autoTags?.contains(it.text) == true }
        val newTag = TagItem(zoneSection.text, zoneSection.colorRes, true)
        // Only sets the field. The sync call inside updateCheckinWithTags then carries both the
        // new autoTags and the new tags together.
        noCommitUpdateCheckinWithAutoTags(newTag)
        val newTagsList = updatedTags.toMutableList()
        newTagsList.add(0, newTag)
        val newTagsSet = LinkedHashSet<TagItem>(newTagsList)
        updateCheckinWithTags(newTagsSet)
        tagsLiveData.value = newTagsSet

        filterArticlesListByTag()
    }

    fun onTagsSelected(selectedTags: List<String>) {

        val currentTags = tagsLiveData.value ?: LinkedHashSet()
        // Replace the user-picked tags, keep the zone tag
        currentTags.removeAll { !it.isAutoTag }
        currentTags.addAll(createTagItems(selectedTags))
        updateCheckinWithTags(currentTags)
        tagsLiveData.value = currentTags
        filterArticlesListByTag()
    }

    // Prefers the last user-chosen tag, falling back to the last auto tag
    private fun filterArticlesListByTag() {
        val userTags = checkIn.tags ?: listOf()
        val autoTags = checkIn.autoTags ?: listOf()

        // List minus drops every element found in autoTags. For example, tags
        // ["Resting","Calm","Tired"] with autoTags ["Resting"] gives ["Calm","Tired"], so "Tired"
        // drives the carousel. If both lists are empty, the carousel is left unchanged.
        val lastUserSelectedTag = userTags - autoTags

        if (lastUserSelectedTag.isNotEmpty()) {
            fillArticlesCarouselByTag(lastUserSelectedTag.last())
        } else if (autoTags.isNotEmpty()) {
            fillArticlesCarouselByTag(autoTags.last())
        }
    }

    private fun fillArticlesCarouselByTag(tag: String) {
        userRepository.getUser()
            .flatMap {
                // Both requests start after the user arrives. zip emits only when both succeed,
                // and any failure goes to logOnError.
                Single.zip(
                    eduLibService.provideArticles(it),
                    eduLibService.provideTags()
                ) { articlesList: List<EduLibArticle>, tagsList: List<EduLibTag> ->
                    articlesList to tagsList
                }
            }
            .subscribe(
                {
                    val articles = it.first
                    val tags = it.second
                    val articlesHaveNonEmpties =
                        articles.filter { it.tags.isNotEmpty() }.isNotEmpty()
                    Log.d(LOG_TAG, "articles has notempties $articlesHaveNonEmpties")
                    // Matches the name ignoring case. With no match, empty metadata is published,
                    // which clears the carousel.
                    val tagToFilterOn =
                        tags.firstOrNull { tag.equals(it.name, ignoreCase = true) }
                    Log.d(LOG_TAG, "tag to filter on $tagToFilterOn")
                    val articlesCarouselMetadata = tagToFilterOn
                        ?.let { articlesCarouselMapper.map(it, articles) }
                        ?: ArticlesCarouselMetadata("", listOf())
                    articlesCarouselLiveData.value = articlesCarouselMetadata

                }, logOnError
            ).disposeOnDetach()
    }

    private fun noCommitUpdateCheckinWithAutoTags(element: TagItem) {
        // Replaces the whole list with just this one tag. Nothing is sent until a later
        // onCheckInChanged call.
        checkIn.autoTags = listOf(element.text)
    }

    /**
     * Stores tag texts in set order, so the zone tag stays at the front of checkIn.tags.
     */
    private fun updateCheckinWithTags(tags: LinkedHashSet<TagItem>) {
        checkIn.tags = tags.map { it.text }
        onCheckInChanged(checkIn)
    }

    fun onNoteTextChanged(note: String) {
        // Each call sends the whole check-in to the sync service.
        checkIn.note = note
        onCheckInChanged(checkIn)
    }

    private fun onCheckInChanged(checkIn: MutableCheckIn) {
        // The application context is handed over so the sync can run independently of the screen.
        CheckinSyncServiceAPI.updateCheckin(getApplication(), checkIn)
    }

    companion object {
        private val LOG_TAG = "HeartRateDetailsViewModel"
    }
}
