/*
 * Backs a chat screen by loading the signed-in user and their coach, fetching and polling chat
 * comments, posting text or photo comments, and reporting loading and error state to the UI. init
 * starts a chain: the user profile is fetched, then the coach, then refresh fetches comments
 * (marking them read) and the coach off-hours banner. Full comment lists go out through
 * multipleCommentsSubject and single posted comments through commentSubject. The other screen
 * state is held in LiveData fields. Posting waits until currentUser no longer holds the
 * emptyInitialUser placeholder. While AutoCommentsLoadLiveData has active observers, it repeats
 * refresh on a fixed interval.
 */
package com.tellalio.android.argus.chat

import android.app.Application
import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.tellalio.android.argus.R
import com.tellalio.android.argus.api.API
import com.tellalio.android.argus.api.APIException
import com.tellalio.android.argus.api.model.ChatComment
import com.tellalio.android.argus.api.model.ChatCommentPostRequest
import com.tellalio.android.argus.api.model.ChatComments
import com.tellalio.android.argus.api.model.PhotoUploadResponse
import com.tellalio.android.argus.api.request.APIRequest
import com.tellalio.android.argus.authentication.UserProfileRepositoryImpl
import com.tellalio.android.argus.coaching.CoachingService
import com.tellalio.android.argus.common.Refreshable
import com.tellalio.android.argus.fitnessbuddy.exercises.custom.worker.WorkerUtils
import com.tellalio.android.argus.utils.Log
import com.tellalio.android.argus.utils.ioSingle
import com.tellalio.android.argus.utils.logOnError
import com.tellalio.android.argus.utils.framework.DisposableViewModel
import com.tellalio.android.argus.utils.reachability.InternetReachabilityManager

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

/**
 * refresh comes from Refreshable and is called here once the coach has loaded and again on each
 * polling tick.
 */
class ChatViewModel(application: Application) : DisposableViewModel(application), Refreshable {
    // region services and mappers
    private val chatService = ChatServiceImpl()
    private val coachBannerMapper = CoachBannerMapper.Default()
    val userProfileRepository = UserProfileRepositoryImpl()
    private val coachingService = CoachingService.Default()
    // endregion

    // region public properties
    val emptyInitialUser = ChatUser("", concreteApplication.getString(R.string.chat_activity_title))

    val coachOffHoursBannerLiveData by lazy {
        MutableLiveData<CoachOffHoursBannerModel>()
    }

    /**
     * Starts as the placeholder so the screen can show the chat title before the coach has loaded.
     */
    val currentCoach by lazy {
        MutableLiveData<ChatUser>().also {
            it.value = emptyInitialUser
        }
    }

    /**
     * Starts as the placeholder, and postComment compares against it to keep posting blocked until
     * the profile has loaded.
     */
    val currentUser by lazy {
        MutableLiveData<ChatUser>().also {
            it.value = emptyInitialUser
        }
    }

    /**
     * PublishSubject only passes on items emitted after a subscriber joins, so the UI must
     * subscribe before refresh results arrive or they are lost.
     */
    val multipleCommentsSubject by lazy {
        PublishSubject.create<List<ChatCommentItem>>()
    }

    val commentSubject by lazy {
        PublishSubject.create<ChatCommentItem>()
    }

    val fullscreenImageActivityNavigation by lazy {
        PublishSubject.create<Uri>()
    }

    val loading by lazy {
        MutableLiveData<Boolean>()
    }

    /**
     * Only ever set to true, and only after a comments fetch succeeds.
     */
    val hasReadComments by lazy {
        MutableLiveData<Boolean>()
    }

    val displayErrorToastMessage by lazy {
        MutableLiveData<String>()
    }

    val displayErrorDialog by lazy {
        MutableLiveData<ErrorDialogModel>()
    }

    /**
     * Polls comments only while this LiveData has active observers.
     */
    val loadCommentsLiveData = AutoCommentsLoadLiveData()
    // endregion

    // region initialization
    fun init() {
        loadUserAndCoach()
    }

    fun onImageCommentClick(it: ChatCommentItem) {
        fullscreenImageActivityNavigation.onNext(Uri.parse(it.image!!))
    }

    /**
     * The coach request starts only after the profile succeeds, and loading is hidden and refresh
     * called only after both succeed. If either fails, a loading-error toast is shown and loading
     * is hidden. When offline, a connection dialog is shown and nothing is retried.
     */
    private fun loadUserAndCoach() {
        showLoading()
        if (InternetReachabilityManager.isOnline()) {
            userProfileRepository.getUser()
                    .ioSingle()
                    .subscribe({ userProfile ->
                        val chatUserMapper = ChatUserMapper()
                        currentUser.value = chatUserMapper.map(userProfile)

                        coachingService.getCoach()
                                .ioSingle()
                                .subscribe({ coach ->
                                    val chatUserCoach = chatUserMapper.map(coach)
                                    currentCoach.value = chatUserCoach
                                    hideLoading()
                                    // Called only after both users are set, so the first comments
                                    // request uses the loaded user rather than the placeholder.
                                    this.refresh()
                                }, { logChatLoadingError(it) })
                                .disposeOnDetach()
                    }, { logChatLoadingError(it) })
                    .disposeOnDetach()
        } else {
            logInternetConnectionError()
        }

    }

    private fun loadCurrentUserComments() {
        // A polling tick that fires before the profile loads sends the request with the
        // placeholder user.
        refresh(currentUser.value!!) {
            refresh(it)
        }
    }

    /**
     * Fetches the user's comments and marks them read in one call. On failure only logApiError
     * runs, which logs and hides loading but shows the user nothing.
     */
    private fun refresh(user: ChatUser, subscriber: (ChatComments) -> Unit) {
        chatService.getCommentsAndMarkAsRead(user.userId)
                .ioSingle()
                .doOnSuccess {
                    // set when we are sure that there was a value
                    hasReadComments.value = true
                }
                .subscribe(subscriber, { logApiError(it) })
                .disposeOnDetach()

    }

    /**
     * Maps each comment's sender into the set of chat users, so the item mapper can resolve the
     * author of every comment before the whole list is published.
     */
    private fun refresh(comments: ChatComments) {
        val users = comments.comments.map { it.from }
        val chatUsers = ChatUserMapper().map(users)
        val commentsMapper = ChatCommentItemMapper.Default(chatUsers)
        multipleCommentsSubject.onNext(commentsMapper.map(comments))
    }

    /**
     * The comments and banner requests run independently. A banner failure is only logged and
     * leaves both loading and the current banner as they are.
     */
    override fun refresh() {
        loadCurrentUserComments()
        chatService.getCoachBanner()
                .ioSingle()
                .subscribe({ setUpCoachBanner(it) }, { logOnError(it) })
                .disposeOnDetach()
    }

    /**
     * The service decides visibility from the same response, and the mapper combines both into the
     * banner model.
     */
    private fun setUpCoachBanner(coachBannerApiResponse: CoachOffHoursBannerApiModel) {
        coachOffHoursBannerLiveData.value = coachBannerMapper.map(
                coachBannerApiResponse, chatService.shouldBannerBeVisible(coachBannerApiResponse))
    }
    // endregion

    // region posting comments
    fun onNewMessage(text: String) {
        // isBlank rejects both empty and whitespace-only text, so nothing is sent in either case.
        if (text.isBlank()) {
            displayErrorToastMessage.value = concreteApplication.getString(R.string.chat_blank_comment)
            return
        }
        val comment = ChatCommentPostRequest(text)

        // Text posting never shows loading, so unlike image posting it does not hide it.
        postComment(comment)
                .subscribeWith(OnChatCommentPosted())
                .disposeOnDetach()

    }

    fun onNewImageMessage(image: String) {
        // An image comment carries empty text and the uploaded image's href as its only
        // attachment.
        val comment = ChatCommentPostRequest("", listOf(image))

        // Loading is hidden on both outcomes because onPhotoReceived turned it on before the
        // upload.
        postComment(comment)
                .doOnSuccess { hideLoading() }
                .doOnError { hideLoading() }
                .subscribeWith(OnChatCommentPosted())
                .disposeOnDetach()
    }

    private fun postComment(comment: ChatCommentPostRequest): Single<ChatComment> {
        // While currentUser still equals the placeholder, Single.never emits neither success nor
        // error, so nothing is posted and no observer callback runs.
        return when (currentUser.value) {
            emptyInitialUser -> Single.never<ChatComment>()
            else -> chatService.postComment(currentUser.value!!.id, comment).ioSingle()
        }
    }

    fun onPhotoReceived(photoUri: Uri) {
        showLoading()

        // If the upload succeeds with an href, that href is posted as an image comment. A success
        // without a response or href just hides loading. A failure shows a photo toast and hides
        // loading through logApiError.
        WorkerUtils.uploadPhotoAsync(photoUri, object : API.OnAPIAsyncResponse<PhotoUploadResponse> {
            override fun onAPIRequestSuccess(apiRequest: APIRequest<PhotoUploadResponse>, obj: PhotoUploadResponse?) {
                obj?.href?.let {
                    onNewImageMessage(it)
                } ?: hideLoading()
            }

            override fun onAPIRequestFailure(apiRequest: APIRequest<PhotoUploadResponse>, apiException: APIException) {
                logPhotoLoadingError(apiException)
            }

        })
    }
    // endregion

    // region helper
    private fun showLoading() {
        loading.value = true
    }

    internal fun hideLoading() {
        loading.value = false
    }

    private fun logInternetConnectionError() {
        displayErrorDialog.value = ErrorDialogModel(concreteApplication.getString(R.string.internet_connection_error),
                concreteApplication.getString(R.string.connection_error))
        hideLoading()
    }

    /**
     * The posted comment is mapped with only the current user as a known author, since this client
     * sent it.
     */
    inner class OnChatCommentPosted : DisposableSingleObserver<ChatComment>() {
        override fun onSuccess(comment: ChatComment) {
            val user = currentUser.value!!
            if (user == emptyInitialUser) {
                // should not happen
                return
            }
            val chatCommentItem = ChatCommentItemMapper.Default(
                    setOf(user))
                    .map(comment)
            commentSubject.onNext(chatCommentItem)
        }

        override fun onError(e: Throwable) {
            // The connectivity check picks which message to show: a posting-error dialog when
            // online, a connection dialog when offline.
            if (InternetReachabilityManager.isOnline()) {
                logPostingCommentError(e)
            } else {
                logInternetConnectionError()
            }
        }
    }
    // endregion

    // region logging
    internal fun logApiError(throwable: Throwable) {
        // This is the shared tail of every error helper below: each sets its own UI message, then
        // calls this to log and hide loading.
        Log.e(TAG, throwable)
        hideLoading()
    }

    private fun logPostingCommentError(throwable: Throwable) {
        displayErrorDialog.value = ErrorDialogModel(concreteApplication.getString(R.string.chat_comment_error))
        logApiError(throwable)
    }

    internal fun logChatLoadingError(throwable: Throwable) {
        displayErrorToastMessage.value = concreteApplication.getString(R.string.chat_loading_error)
        logApiError(throwable)
    }

    private fun logPhotoLoadingError(exception: Throwable) {
        displayErrorToastMessage.value = concreteApplication.getString(R.string.chat_photo_loading_error)
        logApiError(exception)
    }
    // endregion

    private val concreteApplication: Application
        get() = getApplication()

    // region inner classes
    inner class AutoCommentsLoadLiveData : LiveData<Any>() {
        // Holds the interval subscription so onInactive can cancel it. clear, unlike dispose,
        // leaves the container usable for the next onActive.
        val disposable = CompositeDisposable()
        private val commentsAutoLoadInterval = 15L

        override fun onActive() {
            super.onActive()
            // Observable.interval emits its first tick only after one full interval, so polling
            // begins 15 seconds after the LiveData becomes active. observeOn moves each tick to
            // the main thread, because refresh sets LiveData values with setValue.
            val disposable = Observable.interval(commentsAutoLoadInterval, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ this@ChatViewModel.refresh() }, { this@ChatViewModel.logApiError(it) })

            this.disposable.add(disposable)
        }

        override fun onInactive() {
            super.onInactive()
            // Stops polling whenever the LiveData has no active observers, such as when the screen
            // is in the background.
            this.disposable.clear()
        }
    }
    // endregion

    companion object {
        /**
         * Used as the log tag by logApiError.
         */
        private val TAG = ChatViewModel::class.java.name
    }
}
